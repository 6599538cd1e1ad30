/*
 * One process-wide holder for a list of state names: callers store the list with setStates and
 * read it back with getStates.
 */
package com.amazon.trans.storeapp.offlineData;

import java.util.List;

/**
 * This class is responsible for keeping the states of the store's country while registering
 */
public class StatesDataHolder {
    private static final StatesDataHolder INSTANCE = new StatesDataHolder();
    private StatesDataHolder() { }

    /**
     * Gets singleton object of {@link StatesDataHolder}
     * @return singleton object
     */
    public static StatesDataHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Null until setStates is called. The list is kept by reference, so later changes to the
     * caller's list show here.
     */
    private List<String> states;

    public List<String> getStates() {
        return states;
    }

    public void setStates(List<String> states) {
        this.states = states;
    }
}
