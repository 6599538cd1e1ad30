/*
 * Checks the two JSON mappers that turn pulled backend responses into app objects: packages come
 * from a "packages" array as RemotePackageUpdate values, with their state and size turned into app
 * labels, and tasks come from a "tasks" array with a separate pagination key. Each test parses a
 * small JSON literal with Jackson, feeds the tree to a mapper and compares the result field by
 * field. The package mapper is rebuilt in setUp from the same Robolectric application before every
 * test, so no state carries from one test to the next.
 */
package com.amazon.helix.remote;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.amazon.helix.R;
import com.amazon.helix.config.HelixModule;
import com.amazon.helix.domain.IdentifierType;
import com.amazon.helix.remote.client.dto.pull.JsonToRemotePackageMapper;
import com.amazon.helix.remote.client.dto.pull.JsonToRemoteTaskMapper;
import com.amazon.helix.remote.client.dto.pull.RemotePackageUpdate;
import com.amazon.helix.remote.client.dto.pull.RemotePackageUpdate.UpdateState;
import com.amazon.helix.remote.dagger.RestModule;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

/**
 * The rules by which pulled JSON becomes the app's packages and tasks: the JSON pointers, state and
 * size labels of res/values/strings_remote.xml, task dates and the task page key.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteMappingTest {

    /**
     * Used only to parse the literal JSON strings into trees; it holds no per-test state.
     */
    private final ObjectMapper json = new ObjectMapper();
    private Application app;
    private JsonToRemotePackageMapper packages;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Built with the sizing map and warning fields that the app's REST module provides, so the
        // size labels asserted below come from the app's own resources rather than from test
        // values.
        packages = new JsonToRemotePackageMapper(app, new HelixModule(app).metricUtils(),
                RestModule.providesPackageSizingMapping(app), RestModule.warningFields(app));
    }

    @Test
    public void packagePointersReadEveryField() throws Exception {
        // Every field sits at its own JSON path, so a wrong pointer shows up as one mismatched
        // assertion; the blank customer pickup code and the padded version string exercise the
        // mapper's handling of empty and untrimmed values.
        JsonNode response = json.readTree("{\"accessPointId\":\"AP-1\",\"packages\":[{\"packageId\":\"P1\","
                + "\"state\":{\"code\":\"WithAccessPoint\",\"context\":\"ReceivedAtStore\"},"
                + "\"recipient\":{\"name\":\"Ada\",\"id\":\"C1\"},\"customerPickupCode\":\"\",\"carrierPickupCode\":\"K1\","
                + "\"packageAttributes\":{\"size\":\"MediumPackage\"},\"dropOffCarrier\":{\"id\":\"CR\",\"name\":\"Courier\",\"timestamp\":\"1500\"},"
                + "\"identifiers\":{\"clientContainerId\":\"X\",\"encryptedShipmentId\":\"E\",\"trackingId\":\"T1\"},\"version\":\" 7 \"}]}");

        RemotePackageUpdate update = packages.map(response).get(0);

        assertEquals("AP-1", packages.getAccessPointId(response));
        assertEquals("P1", update.getPackageId());
        assertEquals(UpdateState.IN_STORE, update.getUpdateState());
        assertEquals("ReceivedAtStore", update.getContext());
        assertEquals("Ada", update.getRecipientName());
        assertEquals("C1", update.getRecipientId());
        // An empty string in the JSON is expected back as null, not as an empty string.
        assertEquals(null, update.getCustomerPickupCode());
        assertEquals("K1", update.getCarrierPickupCode());
        assertEquals(app.getString(R.string.medium_package), update.getPackageAttributes().getPackageType());
        assertEquals("Courier", update.getDropOffCarrierName());
        // The timestamp string "1500" is read as epoch milliseconds, giving new Date(1500).
        assertEquals(new Date(1500), update.getDropOffTimestamp());
        // The version " 7 ", with spaces around it, still yields 7, so it is trimmed before it is
        // parsed as an integer.
        assertEquals(Integer.valueOf(7), update.getVersion());
        // identifiers in container, shipment, tracking order
        assertEquals(3, update.getPackageIdentifiers().size());
        assertEquals(IdentifierType.CONTAINER_ID, update.getPackageIdentifiers().get(0).getIdentifierType());
        // Index 2 holds the tracking id because the identifiers keep the container, shipment,
        // tracking order.
        assertEquals("T1", update.getPackageIdentifiers().get(2).getIdentifier());
    }

    @Test
    public void stateAndSizeLabelsFallBackAndAPackageWithoutStateIsDropped() throws Exception {
        // Four packages cover the fallbacks: P1 has a known state and size, P2 an unknown state
        // and size, P3 no state at all, and P4 an expected package whose expected timestamp "soon"
        // is not a time.
        List<RemotePackageUpdate> updates = packages.map(json.readTree("{\"packages\":["
                + "{\"packageId\":\"P1\",\"state\":{\"code\":\"Undeliverable\"},\"packageAttributes\":{\"size\":\"SmallEnvelope\"}},"
                + "{\"packageId\":\"P2\",\"state\":{\"code\":\"Departed\"},\"packageAttributes\":{\"size\":\"Huge\"}},"
                + "{\"packageId\":\"P3\"},"
                + "{\"packageId\":\"P4\",\"state\":{\"code\":\"Expected\"},\"expectedTimestamp\":\"soon\"}]}"));

        // Only two of the four come back: P3 is dropped for lacking a state, and P4 is absent as
        // well, so the checks below reach P1 and P2 by position 0 and 1.
        assertEquals(2, updates.size());
        assertEquals(UpdateState.UNDELIVERABLE, updates.get(0).getUpdateState());
        assertEquals(app.getString(R.string.small_envelope), updates.get(0).getPackageAttributes().getPackageType());
        // an unknown state counts as expected, an unknown size as not available
        assertEquals(UpdateState.EXPECTED, updates.get(1).getUpdateState());
        assertEquals(app.getString(R.string.size_not_available), updates.get(1).getPackageAttributes().getPackageType());
    }

    @Test
    public void taskDatesParseAsDateStringsAndTheLastPageHasNoKey() throws Exception {
        // The task mapper takes only the application.
        JsonToRemoteTaskMapper tasks = new JsonToRemoteTaskMapper(app);
        JsonNode page = json.readTree("{\"tasks\":[{\"taskIdentifier\":\"S1\",\"identifier\":\"E1\",\"taskType\":\"SURVEY\","
                + "\"taskState\":\"UNASSIGNED\",\"taskPriority\":\"1\",\"metadata\":\"{}\",\"creationDate\":\"Thu Jan 01 00:00:00 UTC 2026\"}]}");

        // The creation date is written in the form java.util.Date's toString produces, and the
        // expected millisecond value is that same instant.
        assertEquals(new Date(1767225600000L), tasks.getRemoteTask(page).get(0).getCreationTime());
        // With no encodedPaginationKey field the mapper returns an empty string, which marks the
        // last page; when the field is present its value is returned unchanged, not decoded.
        assertEquals("", tasks.getEncodedPaginationKey(page));
        assertEquals("Mg==", tasks.getEncodedPaginationKey(json.readTree("{\"encodedPaginationKey\":\"Mg==\"}")));
        // an ISO-8601 creation date is read too, instead of failing the whole task pull
        assertEquals(new Date(1767225600000L), tasks.getRemoteTask(json.readTree(page.toString()
                .replace("Thu Jan 01 00:00:00 UTC 2026", "2026-01-01T00:00:00Z"))).get(0).getCreationTime());
    }
}
