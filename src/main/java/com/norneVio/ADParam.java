/*
 * Carries one ad request's fixed id and code plus one status that agents overwrite as the ad moves
 * on. Only the latest report is kept, and no history of earlier statuses survives.
 */
package com.norneVio;

import java.io.Serializable;

/**
 * One ad request as the ad manager hands it to an agent, which reports back through its status.
 */
public class ADParam implements Serializable {
    public static final int STATUS_LOADSUCCESS = 1;
    public static final int STATUS_OPENSUCCESS = 2;
    public static final int STATUS_OPENFAIL = 3;
    public static final int STATUS_CLICKED = 4;
    public static final int STATUS_CLOSED = 5;

    private final int id;
    private final String code;
    /**
     * Zero means nothing has been reported yet. Each setter below replaces the value outright, so
     * a click after a successful open leaves 4, not 2.
     */
    private int status = 0;

    public ADParam(int id, String code) {
        this.id = id;
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatusLoadSuccess() {
        status = STATUS_LOADSUCCESS;
    }

    public void openSuccess() {
        status = STATUS_OPENSUCCESS;
    }

    public void openFail() {
        status = STATUS_OPENFAIL;
    }

    public void onClicked() {
        status = STATUS_CLICKED;
    }

    public void setStatusClosed() {
        status = STATUS_CLOSED;
    }
}
