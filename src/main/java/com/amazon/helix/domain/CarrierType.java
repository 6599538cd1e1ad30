/*
 * Names the two carrier kinds a package drop-off can be recorded under.
 */
package com.amazon.helix.domain;

/**
 * Kind of carrier a package is dropped off by: Amazon Logistics or a third party.
 */
public enum CarrierType {
    AMZL,
    THIRD_PARTY
}
