/*
 * Response body holding a list of state names, with Lombok generating accessors, equality,
 * toString, constructors and a builder.
 */
package com.amazon.trans.storeapp.service.admiral.model;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * StatesList response
 *
 */
@Getter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class StatesList {

	 /**
	  * Being public, it can also be read or replaced directly.
	  */
	 public  List<String> states;
	
}
