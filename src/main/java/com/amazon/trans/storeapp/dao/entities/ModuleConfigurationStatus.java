/*
 * Wraps one ConfigurationStatus with a Lombok getter but no setter, plus equals, hashCode and
 * toString. Both constructors are package-private, so outside code builds instances through
 * builder().
 */
package com.amazon.trans.storeapp.dao.entities;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * Module Configuration Status object
 */
@Getter
@EqualsAndHashCode
@ToString
@Builder
@NoArgsConstructor(access = AccessLevel.PACKAGE)
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class ModuleConfigurationStatus {
    ConfigurationStatus status;
}
