/*
 * Treats a touch release on the right-hand drawable of the prepaid amount field as a request to
 * open ViewPlans with the screen's plan link, or explains why no link is available.
 */
package com.brasavel;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.norvalia.BasePage;

class PlanLinkTouchListener implements View.OnTouchListener {
    final Prepaid prepaidScreen;

    PlanLinkTouchListener(Prepaid p) {
        this.prepaidScreen = p;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // In getCompoundDrawables, index 2 is the right drawable; the order is left, top, right,
        // bottom.
        final int DRAWABLE_RIGHT = 2;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Hit test: with a right edge of 1000 and a drawable 60 wide, a release at raw X 940
            // or more counts.
            if (event.getRawX() >= (prepaidScreen.amountField.getRight() - prepaidScreen.amountField
                    .getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                String link = prepaidScreen.planLink;
                if (link != null && !link.isEmpty()) {
                    Intent bank = new Intent(prepaidScreen, ViewPlans.class);
                    bank.putExtra("link", prepaidScreen.planLink);
                    prepaidScreen.startActivity(bank);
                } else {
                    // When there is no link, spinner position 0 means no operator has been chosen
                    // yet.
                    if (prepaidScreen.operatorSpinner.getSelectedItemPosition() > 0) {
                        BasePage.showErrorDialog(prepaidScreen,
                                "URL Not Available", R.drawable.error);
                    } else {
                        BasePage.showErrorDialog(prepaidScreen,
                                prepaidScreen.getResources().getString(R.string.plsselectoperatoroption), R.drawable.error);
                    }
                }
                // Returning true consumes the release, while every other touch returns false so
                // the field keeps its normal behaviour.
                return true;
            }
        }
        return false;
    }
}
