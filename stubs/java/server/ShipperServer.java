/*
 * Replacement for the shipper app's REST server, which can't be had here: a plain HTTP server on
 * 127.0.0.1 holding its state in memory, loaded from stubs/resources/seed.json, and doing the work of
 * each path it serves for the requesting user (the "user_id" that PrefUtils.getRequest sends).
 * Run: java server.ShipperServer [port] (8089 by default, the app's server_url).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class ShipperServer {
    public static final int DEFAULT_PORT = 8089;
    private final HttpServer http;
    private final JsonObject state;
    private final Map<String, Function<JsonObject, JsonObject>> paths = new HashMap<>();

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Shipper server listening on 127.0.0.1");
    }

    public static ShipperServer start(int port) throws IOException {
        return new ShipperServer(port);
    }

    private ShipperServer(int port) throws IOException {
        try (InputStreamReader seed = new InputStreamReader(
                ShipperServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            state = JsonParser.parseReader(seed).getAsJsonObject();
        }
        paths.put("shipper/login", this::login);
        paths.put("shipper/register", this::register);
        paths.put("shipper/forgotpassword", this::forgotPassword);
        paths.put("shipper/addusers", this::addUser);
        paths.put("shipper/displayusers", r -> ok(usersOf(r)));
        paths.put("shipper/updateuser", this::updateUser);
        paths.put("shipper/status", this::updateUser);
        paths.put("shipper/profileupdate", this::updateProfile);
        paths.put("shipper/changepic", this::updateProfile);
        paths.put("shipper/updatepassword", this::updatePassword);
        paths.put("shipper/supportmessage", this::support);
        paths.put("shipper/dashboard", this::dashboard);
        paths.put("shipper/tonnage", this::tonnage);
        paths.put("shipper/getbooking", r -> ok(ofCompany("bookings", r)));
        paths.put("shipper/reject", this::rejectBooking);
        for (String page : state.getAsJsonObject("pages").keySet()) {
            paths.put(page, r -> {
                JsonObject answer = ok(null);
                answer.addProperty("description", state.getAsJsonObject("pages").get(page).getAsString());
                return answer;
            });
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        JsonObject request = new JsonObject();
        try (InputStreamReader body = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement parsed = JsonParser.parseReader(body);
            if (parsed.isJsonObject()) request = parsed.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // an empty body, as a GET has
        }
        Function<JsonObject, JsonObject> work = paths.get(path);
        byte[] answer = (work == null ? failure("Unknown path " + path) : work.apply(request)).toString()
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(work == null ? 404 : 200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", "true");
        if (data != null) answer.add("data", data);
        return answer;
    }

    private static JsonObject ok(String message, JsonElement data) {
        JsonObject answer = ok(data);
        answer.addProperty("message", message);
        return answer;
    }

    private static JsonObject failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", "false");
        answer.addProperty("message", message);
        return answer;
    }

    private static String text(JsonObject request, String key) {
        JsonElement value = request.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private JsonArray array(String name) {
        return state.getAsJsonArray(name);
    }

    private JsonObject user(String id) {
        for (JsonElement user : array("users")) {
            if (text(user.getAsJsonObject(), "id").equals(id)) return user.getAsJsonObject();
        }
        return null;
    }

    private JsonObject findUser(String userId) {
        for (JsonElement element : array("users")) {
            JsonObject user = element.getAsJsonObject();
            if (text(user, "emailid").equalsIgnoreCase(userId) || text(user, "phone_mobile").equals(userId)) return user;
        }
        return null;
    }

    /** The user as the app stores it after login: without the password. */
    private static JsonObject publicUser(JsonObject user) {
        JsonObject shown = user.deepCopy();
        shown.remove("password");
        return shown;
    }

    /** The requesting user's company, or "" when the request names no known user. */
    private String companyOf(JsonObject request) {
        JsonObject user = user(text(request, "user_id"));
        return user == null ? "" : text(user, "company_id");
    }

    private JsonArray ofCompany(String name, JsonObject request) {
        String company = companyOf(request);
        JsonArray found = new JsonArray();
        for (JsonElement row : array(name)) {
            if (!company.isEmpty() && text(row.getAsJsonObject(), "company_id").equals(company)) found.add(row);
        }
        return found;
    }

    private JsonArray usersOf(JsonObject request) {
        JsonArray users = new JsonArray();
        for (JsonElement user : ofCompany("users", request)) users.add(publicUser(user.getAsJsonObject()));
        return users;
    }

    private JsonObject login(JsonObject request) {
        JsonObject user = findUser(text(request, "userId"));
        if (user == null || !text(user, "password").equals(text(request, "password"))) {
            return failure("Invalid email id or password");
        }
        if (request.has("gcm_token")) user.addProperty("gcm_token", text(request, "gcm_token"));
        return ok(publicUser(user));
    }

    private JsonObject newUser(JsonObject request, String companyId, String company, String role, String status) {
        if (findUser(text(request, "email")) != null || findUser(text(request, "mobile")) != null) return null;
        JsonObject user = new JsonObject();
        user.addProperty("id", String.valueOf(array("users").size() + 1));
        user.addProperty("firstname", text(request, "firstname"));
        user.addProperty("lastname", text(request, "lastname"));
        user.addProperty("emailid", text(request, "email"));
        user.addProperty("phone_mobile", text(request, "mobile"));
        user.addProperty("password", text(request, "password"));
        user.addProperty("company", company);
        user.addProperty("company_id", companyId);
        user.addProperty("role", role);
        user.addProperty("status", status);
        array("users").add(user);
        return user;
    }

    private JsonObject register(JsonObject request) {
        int companies = 0;
        for (JsonElement user : array("users")) companies = Math.max(companies, user.getAsJsonObject().get("company_id").getAsInt());
        JsonObject user = newUser(request, String.valueOf(companies + 1), text(request, "company"), "Admin", "Pending");
        return user == null ? failure("Email or mobile number already registered")
                : ok("Registered. Log in to add your company details.", null);
    }

    private JsonObject forgotPassword(JsonObject request) {
        return findUser(text(request, "userId")) == null ? failure("No user with that email or mobile number")
                : ok("A new password has been sent to you.", null);
    }

    private JsonObject addUser(JsonObject request) {
        JsonObject admin = user(text(request, "user_id"));
        if (admin == null) return failure("Unknown user");
        JsonObject user = newUser(request, text(admin, "company_id"), text(admin, "company"), "User", "Active");
        return user == null ? failure("Email or mobile number already registered") : ok("User added successfully", null);
    }

    /** Changes a user of the requester's company: name and mobile, or status. */
    private JsonObject updateUser(JsonObject request) {
        JsonObject user = user(text(request, "id"));
        if (user == null || !text(user, "company_id").equals(companyOf(request))) return failure("Unknown user");
        if (request.has("status")) user.addProperty("status", text(request, "status"));
        if (request.has("firstname")) {
            user.addProperty("firstname", text(request, "firstname"));
            user.addProperty("lastname", text(request, "lastname"));
            user.addProperty("phone_mobile", text(request, "mobile"));
        }
        return ok("User updated successfully", null);
    }

    private JsonObject updateProfile(JsonObject request) {
        JsonObject user = user(text(request, "user_id"));
        if (user == null) return failure("Unknown user");
        for (String key : new String[]{"firstname", "lastname", "profilepic"}) {
            if (request.has(key)) user.addProperty(key, text(request, key));
        }
        if (request.has("mobile")) user.addProperty("phone_mobile", text(request, "mobile"));
        return ok("Profile updated successfully", publicUser(user));
    }

    private JsonObject updatePassword(JsonObject request) {
        JsonObject user = user(text(request, "user_id"));
        String password = text(request, "password");
        if (user == null || password.isEmpty()) return failure("Password not changed");
        user.addProperty("password", password);
        return ok("Password changed", null);
    }

    private JsonObject support(JsonObject request) {
        if (user(text(request, "user_id")) == null || text(request, "message").isEmpty()) return failure("Message not sent");
        array("messages").add(request);
        return ok("Message sent to support", null);
    }

    private JsonObject dashboard(JsonObject request) {
        JsonObject counts = new JsonObject();
        counts.addProperty("bookings", ofCompany("bookings", request).size());
        int quotes = 0;
        for (JsonElement quote : ofCompany("quotes", request)) {
            if (text(quote.getAsJsonObject(), "status").equals("Quoted")) quotes++;
        }
        counts.addProperty("quotes", quotes);
        int intransit = 0, completed = 0;
        for (JsonElement trip : ofCompany("trips", request)) {
            if (text(trip.getAsJsonObject(), "state").equals("intransit")) intransit++;
            else completed++;
        }
        counts.addProperty("intransit", intransit);
        counts.addProperty("completed", completed);
        return ok(counts);
    }

    /** Tonnage of the company's completed trips, summed per material. */
    private JsonObject tonnage(JsonObject request) {
        Map<String, Float> sums = new java.util.LinkedHashMap<>();
        for (JsonElement element : ofCompany("trips", request)) {
            JsonObject trip = element.getAsJsonObject();
            if (text(trip, "state").equals("completed")) sums.merge(text(trip, "material"), trip.get("tons").getAsFloat(), Float::sum);
        }
        JsonArray rows = new JsonArray();
        sums.forEach((material, sum) -> {
            JsonObject row = new JsonObject();
            row.addProperty("material", material);
            row.addProperty("sum", sum);
            rows.add(row);
        });
        return ok(rows);
    }

    /** Cancels one of the company's bookings. */
    private JsonObject rejectBooking(JsonObject request) {
        for (JsonElement element : ofCompany("bookings", request)) {
            JsonObject booking = element.getAsJsonObject();
            if (text(booking, "id").equals(text(request, "vehicle_booking_id"))) {
                booking.addProperty("status", "Cancelled");
                return ok("Booking cancelled", null);
            }
        }
        return failure("Unknown booking");
    }
}
