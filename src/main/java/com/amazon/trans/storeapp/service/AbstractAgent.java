package com.amazon.trans.storeapp.service;

/**
 * Abstract class for Service agents.
 */
public abstract class AbstractAgent extends AuthenticatedWebService {

}
