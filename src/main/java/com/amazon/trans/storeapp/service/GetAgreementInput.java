/*
 * Holds two optional agreement inputs and renders them as a URL query string through toString.
 */
package com.amazon.trans.storeapp.service;

public class GetAgreementInput {
    
    private static final String IS_GSTENABLED = "isGstEnabled=";
    private static final String LOCALE = "locale=";
    
    private Boolean isGstEnabled;
	private String locale;
	
	/**
	 * An unset flag reads as false here, but toString leaves it out entirely.
	 */
	public boolean getIsGstEnabled() {
		return isGstEnabled != null && isGstEnabled;
	}
	public String getLocale() {
		return locale;
	}
	public void setIsGstEnabled(boolean isGstEnabled) {
		this.isGstEnabled = isGstEnabled;
	}
	public void setLocale(String locale) {
		this.locale = locale;
	}
	
	/**
	 * Unset fields are skipped, and '&' goes only between fields that are present. True with 'en'
	 * gives 'isGstEnabled=1&locale=en'; the locale alone gives 'locale=en'; neither gives ''. The
	 * locale is not URL-encoded.
	 */
	public String toString() {
		StringBuilder parametersBuilder = new StringBuilder();
		
		if (isGstEnabled != null) {
		    parametersBuilder.append(IS_GSTENABLED).append(isGstEnabled ? "1" : "0");
		}
		
		if (locale != null) {
			if (parametersBuilder.length() > 0) {
				parametersBuilder.append("&");
			}
			parametersBuilder.append(LOCALE).append(locale);
		}
		return parametersBuilder.toString();		
	}
}
