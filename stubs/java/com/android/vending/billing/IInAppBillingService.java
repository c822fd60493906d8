// Stands in for the interface an app generates from the store's IInAppBillingService.aidl (in-app
// billing API version 3): only the calls BillingHelper makes.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {

	int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

	Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

	Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

	abstract class Stub extends Binder implements IInAppBillingService {
		static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns the service's local interface. The service always lives in the caller's process
		 * here (the stand-in), so no cross-process Proxy over transact() is generated.
		 */
		public static IInAppBillingService asInterface(IBinder binder) {
			if (binder == null) return null;
			// A binder with no local interface gives null here, where the generated asInterface
			// wraps it in a Proxy.
			return (IInAppBillingService) binder.queryLocalInterface(DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
