package com.lormetra.xconnect.lmpmbm.interfaces;

/**
 * Click callback for an added claim item. The item id and amount are both passed as Strings.
 */
public interface ClaimAddedItemClickInterface {
    void onClick(String itemId, String amount);
}
