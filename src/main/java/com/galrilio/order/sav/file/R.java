package com.galrilio.order.sav.file;

public final class R {

    private R() {
    }
}
