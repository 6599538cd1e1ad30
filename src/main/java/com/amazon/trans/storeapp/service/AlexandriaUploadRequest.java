package com.amazon.trans.storeapp.service;

import com.amazon.trans.storeapp.auth.TokenData;
import com.amazon.trans.storeapp.service.alexandria.model.DocumentType;

import java.io.File;

import org.json.JSONObject;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Class to encapsulate the required Alexandria request parameters.
 */

@ToString
public class AlexandriaUploadRequest {

	// all fields required for upload endpoint
	@Getter @Setter private JSONObject formFields;

	// request information needed for Alexandria
	@Getter @Setter private TokenData tokenData;

	// file information
	@Getter @Setter private File payload;
	/**
	 * Content type describing the payload file, set alongside payload. The multipart file part is
	 * built from the document type value and the file.
	 */
	@Getter @Setter private String payloadContentType;

	// alexandria document type
	@Getter @Setter private DocumentType documentType;
}
