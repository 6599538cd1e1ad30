/*
 * Keeps log groups, streams and events in memory behind a loopback HTTP server and answers
 * CloudWatch Logs JSON actions. handle checks the method and target, parses the body and runs
 * perform under the instance lock. perform then routes each action through the group and stream
 * maps.
 */
package stubserver.logs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the CloudWatch Logs service that the logging library (switchyard) uploads to: a small
 * HTTP server on localhost speaking the service's JSON protocol (POST /, header X-Amz-Target
 * "Logs_20140328.&lt;Action&gt;"). It keeps log groups, their streams and the events put to them in
 * memory, hands out a new sequence token after every put and refuses a put with a stale token, as the
 * service does. Actions: CreateLogGroup, CreateLogStream, DescribeLogStreams, PutLogEvents,
 * GetLogEvents.
 *
 * Start: java -cp ... stubserver.logs.LogsStubServer [port]   (port also -Dlogs.stub.port, default 8094)
 */
public final class LogsStubServer {

    public static final int DEFAULT_PORT = 8094;

    private static final String TARGET_PREFIX = "Logs_20140328.";

    /** A stream's events and the token that the next put must carry (null before the first put). */
    public static final class LogStream {
        public final List<JsonObject> events = new ArrayList<>();
        String uploadSequenceToken;
    }

    private final Map<String, Map<String, LogStream>> groups = new LinkedHashMap<>();
    private final HttpServer server;
    private int tokens;

    public LogsStubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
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

    /** The messages put to a stream so far, oldest first; empty if there is no such stream. */
    public synchronized List<String> getMessages(String group, String stream) {
        List<String> messages = new ArrayList<>();
        Map<String, LogStream> streams = groups.get(group);
        if (streams != null && streams.containsKey(stream)) {
            for (JsonObject event : streams.get(stream).events) {
                messages.add(event.get("message").getAsString());
            }
        }
        return messages;
    }

    /** Names of the log groups and their streams. */
    public synchronized Map<String, List<String>> getStreamNames() {
        Map<String, List<String>> names = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, LogStream>> group : groups.entrySet()) {
            names.put(group.getKey(), new ArrayList<>(group.getValue().keySet()));
        }
        return names;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("logs.stub.port", DEFAULT_PORT);
        LogsStubServer stub = new LogsStubServer(port);
        stub.start();
        System.out.println("Logs service stand-in on http://localhost:" + stub.getPort() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String target = exchange.getRequestHeaders().getFirst("X-Amz-Target");
        // No request signature or Authorization header is checked here, whereas the real service
        // rejects unsigned requests.
        if (!"POST".equals(exchange.getRequestMethod()) || target == null || !target.startsWith(TARGET_PREFIX)) {
            send(exchange, 400, error("UnknownOperationException", "POST with an X-Amz-Target header expected"));
            return;
        }
        JsonObject request;
        try (InputStream in = exchange.getRequestBody()) {
            request = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            send(exchange, 400, error("SerializationException", "body is not a JSON object"));
            return;
        }
        JsonObject answer;
        synchronized (this) {
            answer = perform(target.substring(TARGET_PREFIX.length()), request);
        }
        send(exchange, answer.has("__type") ? 400 : 200, answer);
    }

    private JsonObject perform(String action, JsonObject request) {
        String groupName = string(request, "logGroupName");
        if (groupName == null) {
            return error("InvalidParameterException", "logGroupName is required");
        }
        Map<String, LogStream> streams = groups.get(groupName);
        switch (action) {
            case "CreateLogGroup":
                if (streams != null) {
                    return error("ResourceAlreadyExistsException", "The specified log group already exists");
                }
                groups.put(groupName, new LinkedHashMap<>());
                System.out.println("logs: created group " + groupName);
                return new JsonObject();
            case "DescribeLogStreams":
                if (streams == null) {
                    return error("ResourceNotFoundException", "The specified log group does not exist.");
                }
                return describeLogStreams(streams, string(request, "logStreamNamePrefix"));
            default:
                break;
        }
        String streamName = string(request, "logStreamName");
        if (streams == null) {
            return error("ResourceNotFoundException", "The specified log group does not exist.");
        }
        if (streamName == null) {
            return error("InvalidParameterException", "logStreamName is required");
        }
        LogStream stream = streams.get(streamName);
        switch (action) {
            case "CreateLogStream":
                if (stream != null) {
                    return error("ResourceAlreadyExistsException", "The specified log stream already exists");
                }
                streams.put(streamName, new LogStream());
                System.out.println("logs: created stream " + groupName + "/" + streamName);
                return new JsonObject();
            case "PutLogEvents":
                if (stream == null) {
                    return error("ResourceNotFoundException", "The specified log stream does not exist.");
                }
                return putLogEvents(groupName, streamName, stream, request);
            case "GetLogEvents":
                if (stream == null) {
                    return error("ResourceNotFoundException", "The specified log stream does not exist.");
                }
                // All events come back in one answer with no limit and no nextForwardToken or
                // nextBackwardToken, unlike the real GetLogEvents, which pages its results.
                JsonArray events = new JsonArray();
                stream.events.forEach(events::add);
                JsonObject answer = new JsonObject();
                answer.add("events", events);
                return answer;
            default:
                return error("UnknownOperationException", "Unknown action " + action);
        }
    }

    private JsonObject describeLogStreams(Map<String, LogStream> streams, String prefix) {
        JsonArray logStreams = new JsonArray();
        for (Map.Entry<String, LogStream> entry : streams.entrySet()) {
            if (prefix == null || entry.getKey().startsWith(prefix)) {
                // Only the stream name and token are returned; the real service also reports
                // fields such as creationTime and arn, and pages its results with nextToken.
                JsonObject logStream = new JsonObject();
                logStream.addProperty("logStreamName", entry.getKey());
                if (entry.getValue().uploadSequenceToken != null) {
                    logStream.addProperty("uploadSequenceToken", entry.getValue().uploadSequenceToken);
                }
                logStreams.add(logStream);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("logStreams", logStreams);
        return answer;
    }

    private JsonObject putLogEvents(String groupName, String streamName, LogStream stream, JsonObject request) {
        String token = string(request, "sequenceToken");
        if (stream.uploadSequenceToken != null && !stream.uploadSequenceToken.equals(token)
                || stream.uploadSequenceToken == null && token != null) {
            JsonObject error = error("InvalidSequenceTokenException", "The given sequenceToken is invalid.");
            if (stream.uploadSequenceToken != null) {
                error.addProperty("expectedSequenceToken", stream.uploadSequenceToken);
            }
            return error;
        }
        JsonElement logEvents = request.get("logEvents");
        if (logEvents == null || !logEvents.isJsonArray() || logEvents.getAsJsonArray().size() == 0) {
            return error("InvalidParameterException", "logEvents must hold at least one event");
        }
        // Events are kept in the order sent, without the checks the real service makes on
        // timestamp order, batch size and event age.
        for (JsonElement event : logEvents.getAsJsonArray()) {
            JsonObject kept = new JsonObject();
            kept.addProperty("timestamp", event.getAsJsonObject().get("timestamp").getAsLong());
            kept.addProperty("message", event.getAsJsonObject().get("message").getAsString());
            stream.events.add(kept);
        }
        stream.uploadSequenceToken = String.format("%056d", ++tokens);
        System.out.println("logs: " + groupName + "/" + streamName + " +" + logEvents.getAsJsonArray().size()
                + " event(s), " + stream.events.size() + " kept");
        JsonObject answer = new JsonObject();
        answer.addProperty("nextSequenceToken", stream.uploadSequenceToken);
        return answer;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject error(String type, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("__type", type);
        error.addProperty("message", message);
        return error;
    }

    private static void send(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/x-amz-json-1.1");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
