/*
 * Callbacks that HemisphereApplication invokes on every login result broadcast.
 */
package com.garlenia.hemisphere;

import com.garlenia.hemisphere.db.model.ContactInfo;

public interface LoginListener {

	void onLogin(ContactInfo contactInfo);
	void onLogout();

}
