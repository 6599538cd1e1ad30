/*
 * Mutable Lombok bean wrapping string-keyed parameters for a TIMS interview request.
 */
package com.amazon.trans.storeapp.service.admiral.model;

import java.util.Map;

import lombok.Data;

/**
 * TIMS interview request parameters.
 *
 */
@Data
public class TIMSInterviewRequestParams {

	public Map<String, String> timsInterviewRequestParams;

}
