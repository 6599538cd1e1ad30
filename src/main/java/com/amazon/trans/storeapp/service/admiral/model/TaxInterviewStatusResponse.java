/*
 * Mutable Lombok bean reporting tax interview status through flags, a status string and short and
 * long message blurbs.
 */
package com.amazon.trans.storeapp.service.admiral.model;

import java.util.List;

import lombok.Data;

/**
 * TaxInterviewStatusResponse
 *
 */
@Data
public class TaxInterviewStatusResponse {

	/**
	 * For boolean fields named with an is prefix, Lombok's getter keeps the name and the setter
	 * drops the prefix, as in setUserActionRequired.
	 */
	private boolean isUserActionRequired;
	private boolean isPayeeRecordPresent;
	private boolean isUSIndiciaDetected;
	private boolean opsActionRequired;
	private boolean taxInterviewRequired;
	private boolean taxInterviewComplete;
	private String taxInterviewStatus;
	private String shortMessageBlurb;
	private List<LongMessageBlurb> longMessageBlurbs;

}
