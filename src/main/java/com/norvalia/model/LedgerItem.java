/*
 * Holds one ledger row as five text fields, plus a class-wide list slot that one caller fills with
 * setLedgerList and a later reader takes with getItems; the row setters and getters never touch
 * that slot.
 */
package com.norvalia.model;

import java.util.ArrayList;

/**
 * One ledger row. The static list carries the last ledger reply to the report screen.
 */
public class LedgerItem {
    /**
     * Shared by every instance and null until setLedgerList runs, so getItems returns null before
     * then; the list reference is stored as passed, not copied.
     */
    private static ArrayList<LedgerItem> items;
    private String date, particulars, credit, debit, balance;

    public static ArrayList<LedgerItem> getItems() { return items; }
    public static void setLedgerList(ArrayList<LedgerItem> list) { items = list; }

    public String getDate() { return date; }
    public void setTransactionDate(String date) { this.date = date; }
    public String getParticulars() { return particulars; }
    public void setParticulars(String particulars) { this.particulars = particulars; }
    public String getCredit() { return credit; }
    public void setCreditAmount(String credit) { this.credit = credit; }
    public String getDebit() { return debit; }
    public void setDebitAmount(String debit) { this.debit = debit; }
    public String getBalance() { return balance; }
    public void setBalance(String balance) { this.balance = balance; }
}
