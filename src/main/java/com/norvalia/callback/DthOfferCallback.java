package com.norvalia.callback;

import com.norvalia.data.DthOffer;

import java.util.ArrayList;

/**
 * Receives the DTH offer packs.
 */
public interface DthOfferCallback {
    void onResult(ArrayList<DthOffer> list);
}
