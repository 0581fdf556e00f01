package com.lormetra.xconnect.lmpmbm.interfaces;

/**
 * Click callback for an added claim item. The item id and category id are both passed as Strings.
 */
public interface ClaimAddedItemClickInterface {
    void onClick(String itemId, String categoryId);
}
