/*
 * Each constant's value string equals its own name, so getValue and name() return the same text.
 */
package com.amazon.trans.storeapp.service;

/**
 * Bank account types, sent to the payments endpoint by value.
 */
public enum BankAccountType {
	SAVINGS("SAVINGS"),
	CURRENT("CURRENT"),
	CHECKING("CHECKING"),
	IBAN("IBAN");

	private final String value;

	BankAccountType(final String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
