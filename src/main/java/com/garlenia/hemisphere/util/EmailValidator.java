/*
 * Checks an email string against the platform EMAIL_ADDRESS pattern, rejecting null and empty
 * input before matching.
 */
package com.garlenia.hemisphere.util;

public abstract class EmailValidator {
	
	public static final String className = EmailValidator.class.getName();
	
	/**
	 * Taken from platform Patterns
	 */
	public static boolean isValidEmail(String inputEmail){
		if (inputEmail != null && !inputEmail.equals("")){
			return android.util.Patterns.EMAIL_ADDRESS.matcher(inputEmail).matches();
		} else {
			return false;
		}
	}
	
}
