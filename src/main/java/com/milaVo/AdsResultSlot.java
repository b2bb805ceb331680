/*
 * Holds the ordered item list built from one slot response; the wrapper's show and preload methods
 * read only its first item.
 */
package com.milaVo;

import java.util.List;

public class AdsResultSlot {

    private List<AdsResultSlotItem> slotItems;

    public AdsResultSlot(List<AdsResultSlotItem> slotItems) {
        this.slotItems = slotItems;
    }

    public List<AdsResultSlotItem> getSlotItems() {
        return slotItems;
    }

    public void setSlotItems(List<AdsResultSlotItem> slotItems) {
        this.slotItems = slotItems;
    }
}
