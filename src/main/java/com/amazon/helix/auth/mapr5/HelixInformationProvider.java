/*
 * Subclasses MAPInformationProvider without adding or overriding any members.
 */
package com.amazon.helix.auth.mapr5;

import com.amazon.identity.auth.device.api.MAPInformationProvider;

public class HelixInformationProvider extends MAPInformationProvider {

}
