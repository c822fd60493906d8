/*
 * Stages of GCM registration tracked in HemisphereApplication.
 */
package com.garlenia.hemisphere;

enum RegistrationState {
	REGISTERED, REGISTERING, UNREGISTERED, UNREGISTERING
}
