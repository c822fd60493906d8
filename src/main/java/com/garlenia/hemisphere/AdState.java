/*
 * Whether the ad view is awaiting billing status, shown or hidden.
 */
package com.garlenia.hemisphere;

public enum AdState {
	LOADING, SHOW, HIDE
}
