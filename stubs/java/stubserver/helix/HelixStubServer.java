package stubserver.helix;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Helix backend: a small HTTP server on localhost that serves the app's 18 REST
 * endpoints (see README) from one store's data, read from a JSON file (stubs/helix/helix-data.json).
 * Pulls are answered from that data and pushes are applied to it, so a later pull shows what was
 * pushed. The data is kept in memory; the file is only read at start. An access point whose
 * "authorized" is false gets 403 for every request, as a revoked store would.
 *
 * Start: java -cp ... stubserver.helix.HelixStubServer [dataFile] [port]   (port also -Dhelix.stub.port)
 */
public final class HelixStubServer {

    public static final int DEFAULT_PORT = 18080;
    public static final String DEFAULT_DATA_FILE = "stubs/helix/helix-data.json";

    private static final String PREFIX = "/helix/v1/";
    private static final int DEFAULT_TASK_PAGE_SIZE = 25;

    private final ObjectMapper mapper = new ObjectMapper();
    private final ObjectNode data;
    private final HttpServer server;

    public HelixStubServer(ObjectNode data, int port) throws IOException {
        this.data = data;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.server.createContext("/", this::handle);
    }

    public static HelixStubServer fromFile(File dataFile, int port) throws IOException {
        return new HelixStubServer((ObjectNode) new ObjectMapper().readTree(dataFile), port);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The store's data as it stands after the pushes received so far. */
    public synchronized ObjectNode getData() {
        return data.deepCopy();
    }

    public static void main(String[] args) throws IOException {
        File dataFile = new File(args.length > 0 ? args[0] : DEFAULT_DATA_FILE);
        int port = args.length > 1 ? Integer.parseInt(args[1])
                : Integer.getInteger("helix.stub.port", DEFAULT_PORT);
        HelixStubServer stub = fromFile(dataFile, port);
        stub.start();
        System.out.println("Helix stand-in server on http://localhost:" + stub.getPort() + "/ with " + dataFile);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        JsonNode answer;
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String route = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : null;
            synchronized (this) {
                if (!data.path("accessPoint").path("authorized").asBoolean(true)) {
                    throw new BadRequest(403, "access point " + accessPointId() + " is not authorized");
                } else if (route == null) {
                    answer = null;
                } else if ("GET".equals(exchange.getRequestMethod())) {
                    answer = get(route, query);
                } else if ("POST".equals(exchange.getRequestMethod())) {
                    answer = post(route, readBody(exchange));
                } else {
                    answer = null;
                }
            }
            status = answer == null ? 404 : 200;
            if (answer == null) {
                answer = error("no such resource: " + exchange.getRequestMethod() + " " + path);
            }
        } catch (BadRequest e) {
            status = e.status;
            answer = error(e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            answer = error(String.valueOf(e));
        }
        byte[] bytes = mapper.writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- pulls

    private JsonNode get(String route, Map<String, String> query) {
        switch (route) {
            case "packages":
                return packages();
            case "alerts":
                return object().put("accessPointId", accessPointId()).set("alerts", array("alerts"));
            case "tasks":
                return tasks(query);
            case "configuration":
                return object().set("helixFeatureMap", data.with("features"));
            case "returns/packages":
                return object().put("accessPointId", accessPointId()).set("returnPackages", array("returnPackages"));
            case "returns/containers":
                return object().set("containers", array("containers"));
            case "returns/package":
                return returnPackageByRmaId(required(query, "rmaId"));
            case "authorize":
                return authorize();
            default:
                return null;
        }
    }

    /** Packages that are at the store or on their way to it; departed and canceled ones are left out. */
    private JsonNode packages() {
        ArrayNode listed = mapper.createArrayNode();
        for (JsonNode pkg : array("packages")) {
            String code = pkg.at("/state/code").asText("");
            if ("Expected".equals(code) || "WithAccessPoint".equals(code) || "Undeliverable".equals(code)) {
                listed.add(pkg);
            }
        }
        return object().put("accessPointId", accessPointId()).set("packages", listed);
    }

    /** Tasks in the asked state (and type), a page at a time; the key names the next page's offset. */
    private JsonNode tasks(Map<String, String> query) {
        ArrayNode matching = mapper.createArrayNode();
        for (JsonNode task : array("tasks")) {
            if (matches(task, "taskState", query.get("taskState")) && matches(task, "taskType", query.get("taskType"))) {
                matching.add(task);
            }
        }
        int offset = 0;
        String key = query.get("encodedPaginationKey");
        if (key != null && !key.isEmpty()) {
            try {
                offset = Integer.parseInt(new String(Base64.getDecoder().decode(key), StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                throw new BadRequest(400, "bad encodedPaginationKey: " + key);
            }
        }
        int pageSize = data.path("taskPageSize").asInt(DEFAULT_TASK_PAGE_SIZE);
        ArrayNode page = mapper.createArrayNode();
        for (int i = offset; i < matching.size() && i < offset + pageSize; i++) {
            page.add(matching.get(i));
        }
        int next = offset + pageSize;
        String nextKey = next < matching.size()
                ? Base64.getEncoder().encodeToString(String.valueOf(next).getBytes(StandardCharsets.UTF_8)) : "";
        return object().put("encodedPaginationKey", nextKey).set("tasks", page);
    }

    private JsonNode returnPackageByRmaId(String rmaId) {
        for (JsonNode rp : array("returnPackages")) {
            if (rmaId.equals(rp.path("rmaId").asText())) {
                return object().put("accessPointId", accessPointId()).set("returnPackage", rp);
            }
        }
        // 400 is what the app reads as an invalid RMA ("return code not recognized")
        throw new BadRequest(400, "no return package with rmaId " + rmaId);
    }

    private JsonNode authorize() {
        ObjectNode accessPoint = data.with("accessPoint");
        ObjectNode onboardingInfo = object();
        onboardingInfo.set("storeDetails", data.with("storeDetails"));
        onboardingInfo.set("partnerContactNumber", accessPoint.get("partnerContactNumber"));
        ObjectNode answer = object().put("accessPointId", accessPointId())
                .put("isOnBoardingRequired", accessPoint.path("isOnBoardingRequired").asBoolean(false));
        answer.set("onboardingInfo", onboardingInfo);
        return answer;
    }

    // ---- pushes

    private JsonNode post(String route, JsonNode body) {
        switch (route) {
            case "packages/events":
                for (JsonNode event : body.path("events")) {
                    ObjectNode pkg = find("packages", "packageId", event.path("packageId").asText());
                    if (pkg != null && event.hasNonNull("state")) {
                        pkg.set("state", event.get("state"));
                    }
                }
                return object();
            case "tasks/events":
                for (JsonNode event : body.path("events")) {
                    ObjectNode task = find("tasks", "identifier", event.path("taskExtIdentifier").asText());
                    if (task != null) {
                        task.put("taskState", event.path("taskState").asText());
                    }
                }
                return object();
            case "alerts/disable":
                for (JsonNode alertType : body.path("alertTypes")) {
                    ObjectNode alert = find("alerts", "alertType", alertType.asText());
                    if (alert != null) {
                        alert.put("isActive", false).put("lastUpdated", System.currentTimeMillis());
                    }
                }
                return object();
            case "returns/events/drop":
                for (JsonNode event : body.path("events")) {
                    ObjectNode rp = find("returnPackages", "rmaId", event.path("rmaId").asText());
                    if (rp != null) {
                        // Each label (key) goes onto an item of its ASIN (value) that has no label yet.
                        Iterator<Map.Entry<String, JsonNode>> labels = event.path("returnItemIdToAsinMap").fields();
                        while (labels.hasNext()) {
                            Map.Entry<String, JsonNode> label = labels.next();
                            for (JsonNode item : rp.path("items")) {
                                if (label.getValue().asText().equals(item.path("asin").asText())
                                        && item.path("returnItemId").asText("").isEmpty()) {
                                    ((ObjectNode) item).put("returnItemId", label.getKey())
                                            .put("state", event.at("/state/code").asText());
                                    break;
                                }
                            }
                        }
                        rp.put("lastUpdated", System.currentTimeMillis());
                    }
                }
                return object();
            case "returns/events/sort":
                Iterator<Map.Entry<String, JsonNode>> sorted = body.path("clientRequestContainerMap").fields();
                while (sorted.hasNext()) {
                    Map.Entry<String, JsonNode> entry = sorted.next();
                    sortIntoContainer(entry.getKey(), entry.getValue());
                }
                return object();
            case "returns/containers/close":
                return setContainerState(body, "CLOSED");
            case "returns/containers/missing":
                return setContainerState(body, "MISSING");
            case "support/call":
                return initiateCall(body);
            case "surveys/dismiss":
                for (JsonNode surveyId : body.path("surveyList")) {
                    ArrayNode tasks = array("tasks");
                    for (int i = tasks.size() - 1; i >= 0; i--) {
                        if (surveyId.asText().equals(tasks.get(i).path("taskIdentifier").asText())) {
                            tasks.remove(i);
                        }
                    }
                }
                return object();
            case "onboard":
                data.with("accessPoint").put("isOnBoardingRequired", false);
                return object().put("mappedAccessPointId", accessPointId());
            default:
                return null;
        }
    }

    private void sortIntoContainer(String containerId, JsonNode request) {
        ObjectNode container = find("containers", "clientRefId", containerId);
        if (container == null) {
            container = array("containers").addObject().put("clientRefId", containerId).put("containerState", "OPEN");
            // The app makes its containers of the size that the Return feature supports.
            JsonNode size = data.at("/features/Return/dimension");
            container.putObject("physicalAttribute").put("lengthInCm", size.at("/length/value").asDouble())
                    .put("widthInCm", size.at("/width/value").asDouble())
                    .put("heightInCm", size.at("/height/value").asDouble());
        }
        if (request.hasNonNull("label")) {
            container.put("containerLabel", request.get("label").asText());
        }
        container.put("lastUpdatedSourceTimestamp", String.valueOf(System.currentTimeMillis()));
        ArrayNode items = container.withArray("returnItemList");
        for (JsonNode operation : request.path("clientContainerOperations")) {
            // an item is in one container at a time: sorting it into another moves it
            for (JsonNode other : array("containers")) {
                ArrayNode list = other.withArray("returnItemList");
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (list.get(i).path("returnId").asText().equals(operation.path("itemTrackingId").asText())) {
                        list.remove(i);
                    }
                }
            }
            items.addObject().put("returnId", operation.path("itemTrackingId").asText())
                    .put("rmaId", operation.path("rmaId").asText())
                    .put("operation", "ADD");
        }
    }

    private JsonNode setContainerState(JsonNode body, String state) {
        for (JsonNode containerId : body.path("containerIdList")) {
            ObjectNode container = find("containers", "clientRefId", containerId.asText());
            if (container != null) {
                container.put("containerState", state)
                        .put("lastUpdatedSourceTimestamp", String.valueOf(System.currentTimeMillis()));
            }
        }
        return object();
    }

    /** A phone number of 6 to 15 digits (spaces, dashes, a leading +) gets a call; others are refused with 422. */
    private JsonNode initiateCall(JsonNode body) {
        String phoneNumber = body.at("/associatePhoneNumber/phoneNumber").asText("");
        if (!phoneNumber.matches("\\+?[0-9][0-9 \\-]{4,18}") || phoneNumber.replaceAll("[^0-9]", "").length() > 15) {
            throw new BadRequest(422, "invalid phone number: " + phoneNumber);
        }
        String callContextId = UUID.randomUUID().toString();
        ObjectNode call = data.withArray("supportCalls").addObject().put("callContextId", callContextId);
        call.set("request", body);
        return object().put("callContextId", callContextId);
    }

    // ---- helpers

    private String accessPointId() {
        return data.with("accessPoint").path("accessPointId").asText();
    }

    private ArrayNode array(String name) {
        return data.withArray(name);
    }

    private ObjectNode find(String arrayName, String field, String value) {
        for (JsonNode node : array(arrayName)) {
            if (value.equals(node.path(field).asText())) {
                return (ObjectNode) node;
            }
        }
        return null;
    }

    private static boolean matches(JsonNode node, String field, String wanted) {
        return wanted == null || wanted.isEmpty() || wanted.equals(node.path(field).asText());
    }

    private static String required(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null || value.isEmpty()) {
            throw new BadRequest(400, "missing query parameter " + name);
        }
        return value;
    }

    private ObjectNode object() {
        return mapper.createObjectNode();
    }

    private ObjectNode error(String message) {
        return object().put("message", message);
    }

    private JsonNode readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            byte[] bytes = in.readAllBytes();
            return bytes.length == 0 ? object() : mapper.readTree(bytes);
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static final class BadRequest extends RuntimeException {
        final int status;

        BadRequest(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
