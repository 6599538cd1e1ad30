/*
 * Mutable holder for a blurb's position, state and list of reason strings, with Lombok-generated
 * accessors, equality and toString.
 */
package com.amazon.trans.storeapp.service.admiral.model;

import java.util.List;

import lombok.Data;

/**
 * The Long message blurb.
 */
@Data
public class LongMessageBlurb {

  private int longMessageBlurbPosition;
  private List<String> longMessageBlurbReasonList;
  private String longMessageBlurbState;
}
