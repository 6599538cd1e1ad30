/*
 * Builds a multipart/form-data body as text in one buffer. Callers add fields and files in order,
 * then call finishMulipartEntityRequest once to append the closing boundary and take the buffer.
 * The boundary comes from the creation time and has to be sent in the request's Content-Type
 * header through getBoundary.
 */
package com.amazon.trans.storeapp.service;

import com.amazon.trans.storeapp.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class MultipartRequestBuilder {
    
	private String boundary;
	private StringBuffer requestBuffer;
	private static final String LINE_FEED = "\r\n";
	/**
	 * ISO-8859-1 maps each byte to one char, so file bytes survive only if the buffer is written
	 * back out in the same charset.
	 */
	private static final String ENCODING = "ISO-8859-1";
	private static final int BUFFER_SIZE = 4096;
	
	
	public MultipartRequestBuilder() {
		requestBuffer = new StringBuffer();
		boundary = "------------------" + System.currentTimeMillis();
	}
	
	public String getBoundary() {
	    return boundary;
	}
	
	public void addMultipartParam(final String name, final String value) throws IOException{
		
		requestBuffer.append("--" + boundary).append(LINE_FEED);
		requestBuffer.append("Content-Disposition: form-data; name=\""
				+ name + "\"").append(LINE_FEED);
		requestBuffer.append(LINE_FEED);
		requestBuffer.append(value).append(LINE_FEED);		
	}
	
	public void addFilePart(final String fieldName, final File uploadFile) throws IOException {
		 requestBuffer.append("--" + boundary).append(LINE_FEED);
		 requestBuffer.append("Content-Disposition: form-data; name=\""
				 + fieldName + "\"");
		 		 String name = uploadFile.getName();
		 // '.jpeg' is always appended and the part is always labelled image/jpeg, so a file named
		 // 'photo' is sent as 'photo.jpeg'.
		 requestBuffer.append("; filename=\"" +  name + ".jpeg" + "\"")
				 .append(LINE_FEED);
		 requestBuffer.append("Content-Type: image/jpeg").append(LINE_FEED);
		 requestBuffer.append(LINE_FEED);
		
		 
		FileInputStream inputStream = null;

		try {
	         inputStream = new FileInputStream(uploadFile);
			 
			 byte[] buffer = new byte[BUFFER_SIZE];
	         int bytesRead = -1;

	         while ((bytesRead = inputStream.read(buffer)) != -1) {
	        	
	        	 requestBuffer.append(new String(buffer, 0, bytesRead, ENCODING));
	             
	         }
	         
	         
	    } finally {
			FileUtil.safeCloseInputStream(inputStream);
		}
		inputStream.close();
		 
	        
	}

	public StringBuffer finishMulipartEntityRequest(){
		// The closing delimiter is the boundary followed by '--'. Parts added after this call fall
		// outside the body.
		requestBuffer.append(LINE_FEED + "--" + boundary + "--" + LINE_FEED);
		return requestBuffer;
	}
}
