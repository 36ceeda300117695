package com.dallefen.zkalljar.model;

import java.io.Serializable;

/**
 * One ad plan of a click task (an entry of its JSON "task" array: apiname, adplanid).
 * Serializable because Route holds a list of these.
 */
public final class Label implements Serializable {

    private String apiName;
    private int adPlanId;

    public Label(String apiName, int adPlanId) {
        this.apiName = apiName;
        this.adPlanId = adPlanId;
    }

    private void setAdPlanId(int adPlanId) {
        this.adPlanId = adPlanId;
    }

    private void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public String getApiName() {
        return apiName;
    }

    public int getAdPlanId() {
        return adPlanId;
    }

}
