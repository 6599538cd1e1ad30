/*
 * Mutable bean mapped by Gson, holding a pickup task's source and destination locations, each
 * paired with a readable form.
 */
package com.amazon.helix.domain;

import com.google.gson.annotations.SerializedName;
import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class ReverseReturnPickupTaskMetadata {

  /**
   * Explicit JSON keys keep the serialized names fixed even if the fields are renamed.
   */
  @SerializedName(value = "sourceLocation")
  private String sourceLocation;

  @SerializedName(value = "sourceReadable")
  private String sourceReadable;

  @SerializedName(value = "destinationLocation")
  private String destinationLocation;

  @SerializedName(value = "destinationReadable")
  private String destinationReadable;
}
