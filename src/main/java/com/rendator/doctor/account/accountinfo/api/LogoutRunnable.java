/*
 * Runs the server logout call for the given UUID token; AccountInfoApi.logout starts it on a new
 * thread so the call leaves the caller's thread.
 */
package com.rendator.doctor.account.accountinfo.api;

import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.network.ServerApi;

class LogoutRunnable implements Runnable {
    final AccountInfoApi api;
    private final UuidToken token;

    LogoutRunnable(AccountInfoApi api, UuidToken token) {
        this.api = api;
        this.token = token;
    }

    @Override
    public void run() {
        ServerApi.logout(token);
    }
}
