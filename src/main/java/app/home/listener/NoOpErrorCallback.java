package app.home.listener;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.home.HomeFragment;

/**
 * Ignores every error. The fragment argument is not kept.
 */
public class NoOpErrorCallback implements c.a.c.p.a_2 {

    public NoOpErrorCallback(HomeFragment fragment) {

    }

    @Override
    public void a(c.a.c.t error) {

    }
}
