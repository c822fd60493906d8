/*
 * IntentService base that passes each intent to handleIntent and lends subclasses an ORMLite
 * helper. The helper is fetched on the first getHelper call and released in onDestroy, so a
 * service instance holds at most one reference at a time.
 */
package com.garlenia.hemisphere.endpoints;

import android.app.IntentService;
import android.content.Intent;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

/**
 * An IntentService holding an ORMLite helper. The helper is taken on first use; OpenHelperManager
 * finds its class from the generic parameter of the service's superclasses.
 */
public abstract class DatabaseService<H extends OrmLiteSqliteOpenHelper> extends IntentService {
    /**
     * Null until the first getHelper call, and null again after onDestroy.
     */
    private H helper;

    protected abstract void handleIntent(Intent intent);

    public DatabaseService(String name) {
        super(name);
    }

    @SuppressWarnings("unchecked")
    public H getHelper() {
        if (helper == null) {
            // OpenHelperManager counts each getHelper call; the matching releaseHelper in
            // onDestroy keeps that count balanced.
            helper = (H) OpenHelperManager.getHelper(this);
        }
        return helper;
    }

    public ConnectionSource getConnectionSource() {
        // Fetches the helper first if needed, so it works before any direct getHelper call.
        return getHelper().getConnectionSource();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        handleIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases only when a helper was taken, because a release without a get would unbalance
        // the manager's count.
        if (helper != null) {
            OpenHelperManager.releaseHelper();
            helper = null;
        }
    }
}
