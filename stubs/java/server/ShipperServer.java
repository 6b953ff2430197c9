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

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import javax.imageio.ImageIO;

public class ShipperServer {
    public static final int DEFAULT_PORT = 8089;
    private static final double NEAR_KM = 100;
    private static final SimpleDateFormat SERVER_TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private final int port;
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
        this.port = port;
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
        paths.put("shipper/getquoteresponse", this::quoteResponses);
        paths.put("shipper/accept", this::acceptQuote);
        paths.put("shipper/reject", this::rejectBooking);
        paths.put("shipper/intransit", r -> ok(trips(r, "intransit")));
        paths.put("shipper/getcompletedtrips", r -> ok(trips(r, "completed")));
        paths.put("shipper/tripwaypoints", this::tripWaypoints);
        paths.put("carrier/trackVehicle", this::trackVehicle);
        paths.put("shipper/shipmentbydate", this::shipmentsByDate);
        paths.put("shipper/shipmentbylocation", this::shipmentsByLocation);
        paths.put("shipper/addresslist", this::addressList);
        paths.put("shipper/invoice", this::invoices);
        paths.put("shipper/invoicePayment", this::payInvoice);
        paths.put("shipper/notification", this::notifications);
        paths.put("shipper/bookingparameters", this::bookingParameters);
        paths.put("shipper/getavailablevehicletypes", this::vehicleTypes);
        paths.put("shipper/getvehicles", this::vehiclesNear);
        paths.put("shipper/createbooking", this::createBooking);
        paths.put("carrier/companyinfo", this::saveCompany);
        paths.put("carrier/edit_company_details", this::companyDetails);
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
        if (path.startsWith("invoice_image/")) {
            invoiceImage(exchange, path.substring("invoice_image/".length()).replaceFirst("\\.jpg$", ""));
            return;
        }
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
        send(exchange, work == null ? 404 : 200, "application/json; charset=utf-8", answer);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A JPEG of the invoice with that number, drawn from its row, or 404 for an unknown number. */
    private void invoiceImage(HttpExchange exchange, String number) throws IOException {
        JsonObject invoice = find(array("invoices"), "invoice_number", number);
        if (invoice == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        BufferedImage image = new BufferedImage(600, 320, BufferedImage.TYPE_INT_RGB);
        Graphics2D page = image.createGraphics();
        page.setColor(Color.WHITE);
        page.fillRect(0, 0, image.getWidth(), image.getHeight());
        page.setColor(Color.BLACK);
        page.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 24));
        page.drawString("Invoice " + number, 30, 50);
        page.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 18));
        String[] lines = {"Date: " + new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date(Long.parseLong(text(invoice, "datetime")))),
                "Shipment: " + text(invoice, "shipment_id"), "Carrier: " + text(invoice, "company_name"),
                "Amount: Rs. " + text(invoice, "total_invoice_value"), "Payment: " + text(invoice, "payment_status")};
        for (int i = 0; i < lines.length; i++) page.drawString(lines[i], 30, 100 + 45 * i);
        page.dispose();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        send(exchange, 200, "image/jpeg", jpeg.toByteArray());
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

    /** The first row whose key holds the value, or null. */
    private static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement row : rows) {
            if (text(row.getAsJsonObject(), key).equals(value)) return row.getAsJsonObject();
        }
        return null;
    }

    private JsonObject user(String id) {
        return find(array("users"), "id", id);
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
        return ofCompany(name, "company_id", request);
    }

    /** The rows of the named list whose key holds the requesting user's company. */
    private JsonArray ofCompany(String name, String key, JsonObject request) {
        String company = companyOf(request);
        JsonArray found = new JsonArray();
        for (JsonElement row : array(name)) {
            if (!company.isEmpty() && text(row.getAsJsonObject(), key).equals(company)) found.add(row);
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
        if (text(user, "status").equals("Inactive")) return failure("Your account is inactive. Ask your company's admin.");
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

    /** Sets a new random password; the console stands in for the message that would carry it. */
    private JsonObject forgotPassword(JsonObject request) {
        JsonObject user = findUser(text(request, "userId"));
        if (user == null) return failure("No user with that email or mobile number");
        SecureRandom random = new SecureRandom();
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < 8; i++) password.append("abcdefghjkmnpqrstuvwxyz23456789".charAt(random.nextInt(31)));
        user.addProperty("password", password.toString());
        System.out.println("New password for " + text(user, "emailid") + ": " + password);
        return ok("A new password has been sent to you.", null);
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
        counts.addProperty("quotes", quoted(request).size());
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
        Map<String, Float> sums = new LinkedHashMap<>();
        for (JsonElement element : ofCompany("trips", request)) {
            JsonObject trip = element.getAsJsonObject();
            if (text(trip, "state").equals("completed")) sums.merge(text(trip, "material"), trip.get("cap_ton").getAsFloat(), Float::sum);
        }
        return ok(rows(sums, "material", "sum"));
    }

    /** Each entry of the map as a row naming its key and its value. */
    private static JsonArray rows(Map<String, ? extends Number> map, String keyName, String valueName) {
        JsonArray rows = new JsonArray();
        map.forEach((key, value) -> {
            JsonObject row = new JsonObject();
            row.addProperty(keyName, key);
            row.addProperty(valueName, value);
            rows.add(row);
        });
        return rows;
    }

    private JsonObject booking(JsonObject request) {
        return find(ofCompany("bookings", request), "id", text(request, "vehicle_booking_id"));
    }

    private JsonArray quoted(JsonObject request) {
        JsonArray quotes = new JsonArray();
        for (JsonElement element : ofCompany("bookings", request)) {
            if (text(element.getAsJsonObject(), "status").equals("Quoted")) quotes.add(element);
        }
        return quotes;
    }

    /** The bookings a carrier has quoted on, as quote responses. */
    private JsonObject quoteResponses(JsonObject request) {
        JsonArray quotes = new JsonArray();
        for (JsonElement element : quoted(request)) {
            JsonObject quote = element.getAsJsonObject().deepCopy();
            quote.add("booking_date", quote.get("time_stamp"));
            quote.add("vehicle_type", quote.get("type"));
            quotes.add(quote);
        }
        return ok(quotes);
    }

    /** Accepting a quote starts the trip, which then shows in transit. */
    private JsonObject acceptQuote(JsonObject request) {
        JsonObject booking = booking(request);
        if (booking == null || !text(booking, "status").equals("Quoted")) return failure("Unknown quote");
        booking.addProperty("status", "Accepted");
        JsonObject trip = new JsonObject();
        int id = 9000 + array("trips").size() + 1;
        trip.addProperty("trip_id", id);
        trip.addProperty("shipment_id", "SH" + id);
        trip.addProperty("state", "intransit");
        for (String key : new String[]{"booking_id", "company_id", "vehicle_id", "regno", "company_name", "material", "cap_ton",
                "from_add", "to_add", "distance"}) {
            trip.add(key, booking.get(key));
        }
        trip.add("vehicle_type", booking.get("type"));
        JsonObject vehicle = vehicle(text(booking, "vehicle_id"));
        if (vehicle != null) trip.add("total_capacity", vehicle.get("cap_ton"));
        trip.addProperty("consignor_name", text(request, "consignor_contact_p_name"));
        trip.addProperty("consignor_company", text(request, "consignor_name"));
        trip.addProperty("consignor_mobile", text(request, "consignor_phone"));
        trip.addProperty("consignee_name", text(request, "consignee_contact_p_name"));
        trip.addProperty("consignee_company", text(request, "consignee_name"));
        trip.addProperty("consignee_mobile", text(request, "consignee_phone"));
        trip.add("consignor_lattitude", booking.get("fromlat"));
        trip.add("consignor_longitude", booking.get("fromlng"));
        trip.add("consignee_lattitude", booking.get("tolat"));
        trip.add("consignee_longitude", booking.get("tolng"));
        trip.add("lattitude", booking.get("fromlat"));
        trip.add("longitude", booking.get("fromlng"));
        String now = SERVER_TIME.format(new Date());
        trip.addProperty("startdate", now);
        trip.addProperty("start_date", now);
        trip.addProperty("lrno", "NA");
        JsonArray start = new JsonArray();
        start.add(booking.get("fromlat"));
        start.add(booking.get("fromlng"));
        JsonArray waypoints = new JsonArray();
        waypoints.add(start);
        trip.add("waypoints", waypoints);
        array("trips").add(trip);
        return ok("Trip started", null);
    }

    /**
     * Rejects a carrier's quote, with the reasons given (the carrier is told through a
     * notification), or cancels a booking when no reason comes with it.
     */
    private JsonObject rejectBooking(JsonObject request) {
        JsonObject booking = booking(request);
        if (booking == null) return failure("Unknown booking");
        if (!request.has("primary_reason")) {
            booking.addProperty("status", "Cancelled");
            return ok("Booking cancelled", null);
        }
        booking.addProperty("status", "Rejected");
        JsonObject notice = new JsonObject();
        for (String key : new String[]{"company_id", "booking_id", "company_name", "material", "from_add", "to_add"}) {
            notice.add(key, booking.get(key));
        }
        notice.add("bk_id", booking.get("id"));
        notice.add("registration_no", booking.get("regno"));
        Date booked = time(text(booking, "time_stamp"), "yyyy-MM-dd HH:mm:ss");
        notice.addProperty("booking_date", booked == null ? "" : String.valueOf(booked.getTime()));
        notice.add("quoted_price", booking.get("carrier_quote"));
        notice.addProperty("firstname_driver", "");
        notice.addProperty("lastname_driver", "");
        String now = String.valueOf(System.currentTimeMillis());
        notice.addProperty("date_time", now);
        notice.addProperty("rejected_date", now);
        notice.addProperty("rejecttion_by_userid", text(request, "user_id"));
        notice.addProperty("rejection_reason", text(request, "primary_reason"));
        notice.addProperty("other_rejection_reason", text(request, "other_reason"));
        array("notifications").add(notice);
        return ok("Booking rejected", null);
    }

    private JsonArray trips(JsonObject request, String state) {
        JsonArray found = new JsonArray();
        for (JsonElement trip : ofCompany("trips", request)) {
            if (text(trip.getAsJsonObject(), "state").equals(state)) found.add(trip);
        }
        return found;
    }

    private JsonObject trip(String tripId) {
        return find(array("trips"), "trip_id", tripId);
    }

    private JsonObject tripWaypoints(JsonObject request) {
        JsonObject trip = trip(text(request, "trip_id"));
        if (trip == null) return failure("Unknown trip");
        JsonArray points = new JsonArray();
        for (JsonElement element : trip.getAsJsonArray("waypoints")) {
            JsonObject point = new JsonObject();
            point.add("lattitude", element.getAsJsonArray().get(0));
            point.add("longitude", element.getAsJsonArray().get(1));
            points.add(point);
        }
        JsonObject answer = ok(null);
        answer.add("tripwaypoints", points);
        return answer;
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static Date time(String value, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(value.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** The two ends of a range written as "start" separator "end", or null when it isn't one. */
    private static Date[] range(String text, String separator, String pattern) {
        String[] ends = text.split(separator);
        Date from = ends.length == 2 ? time(ends[0], pattern) : null;
        Date to = ends.length == 2 ? time(ends[1], pattern) : null;
        return from == null || to == null ? null : new Date[]{from, to};
    }

    /**
     * A vehicle's positions between the two times of "start_date" ("start/end", as
     * "yyyy-MM-dd hh:mm a"), newest first, with the distances driven on trips (between two points
     * of a trip) and off them.
     */
    private JsonObject trackVehicle(JsonObject request) {
        Date[] range = range(text(request, "start_date"), "/", "yyyy-MM-dd hh:mm a");
        if (range == null) return failure("Invalid range");
        JsonArray trace = new JsonArray();
        JsonArray stored = state.getAsJsonObject("traces").getAsJsonArray(text(request, "vehicle_id"));
        for (JsonElement element : stored == null ? new JsonArray() : stored) {
            Date at = time(text(element.getAsJsonObject(), "location_time"), "yyyy-MM-dd HH:mm:ss");
            if (at != null && !at.before(range[0]) && !at.after(range[1])) trace.add(element);
        }
        double onTrip = 0, offTrip = 0;
        for (int i = 1; i < trace.size(); i++) {
            JsonObject newer = trace.get(i - 1).getAsJsonObject(), older = trace.get(i).getAsJsonObject();
            double leg = km(older.get("lattitude").getAsDouble(), older.get("longitude").getAsDouble(),
                    newer.get("lattitude").getAsDouble(), newer.get("longitude").getAsDouble());
            if (text(newer, "trip_id").equals("0") || text(older, "trip_id").equals("0")) offTrip += leg;
            else onTrip += leg;
        }
        JsonObject total = new JsonObject();
        JsonObject data = new JsonObject();
        if (trace.size() == 0) {
            total.add("km", null);
            total.add("avgspeed", null);
            data.add("ontripkm", null);
            data.add("offtripkm", null);
        } else {
            double hours = (time(text(trace.get(0).getAsJsonObject(), "location_time"), "yyyy-MM-dd HH:mm:ss").getTime()
                    - time(text(trace.get(trace.size() - 1).getAsJsonObject(), "location_time"), "yyyy-MM-dd HH:mm:ss").getTime()) / 3600000.0;
            total.addProperty("km", String.format(Locale.US, "%.1f", onTrip + offTrip));
            total.addProperty("avgspeed", hours > 0 ? String.valueOf(Math.round((onTrip + offTrip) / hours)) : "0");
            data.addProperty("ontripkm", String.format(Locale.US, "%.1f", onTrip));
            data.addProperty("offtripkm", String.format(Locale.US, "%.1f", offTrip));
        }
        data.add("totalValue", total);
        data.addProperty("status", trace.size() > 0 && !text(trace.get(0).getAsJsonObject(), "trip_id").equals("0") ? "ON" : "OFF");
        data.add("trace", trace);
        return ok(data);
    }

    /** A completed trip as a shipment report row. */
    private static JsonObject reportRow(JsonObject trip) {
        JsonObject row = trip.deepCopy();
        row.add("id", trip.get("trip_id"));
        row.add("consignor_name", trip.get("consignorname"));
        row.add("consignee_name", trip.get("consigneename"));
        row.add("consignor_mobile", trip.get("consignorphone"));
        row.add("consignee_mobile", trip.get("consigneephone"));
        row.add("consignor_company", trip.get("consignorcompany"));
        row.add("consignee_company", trip.get("consigneecompany"));
        row.add("freight", trip.get("final_price"));
        return row;
    }

    /** Completed trips that ended within "datefilter" ("yyyy-MM-dd - yyyy-MM-dd", both days whole). */
    private JsonObject shipmentsByDate(JsonObject request) {
        Date[] range = range(text(request, "datefilter"), " - ", "yyyy-MM-dd");
        if (range == null) return failure("Invalid date range");
        Date endOfTo = new Date(range[1].getTime() + 24 * 3600000L);
        JsonArray rows = new JsonArray();
        for (JsonElement element : trips(request, "completed")) {
            Date end = time(text(element.getAsJsonObject(), "end_date"), "yyyy-MM-dd HH:mm:ss");
            if (end != null && !end.before(range[0]) && end.before(endOfTo)) rows.add(reportRow(element.getAsJsonObject()));
        }
        return ok(rows);
    }

    /** Completed trips whose origin and destination hold the given texts (empty matches any). */
    private JsonObject shipmentsByLocation(JsonObject request) {
        String src = text(request, "src").toLowerCase(Locale.ROOT), des = text(request, "des").toLowerCase(Locale.ROOT);
        JsonArray rows = new JsonArray();
        for (JsonElement element : trips(request, "completed")) {
            JsonObject trip = element.getAsJsonObject();
            if (text(trip, "from_add").toLowerCase(Locale.ROOT).contains(src) && text(trip, "to_add").toLowerCase(Locale.ROOT).contains(des)) {
                rows.add(reportRow(trip));
            }
        }
        return ok(rows);
    }

    /** The distinct origins and destinations of the company's completed trips. */
    private JsonObject addressList(JsonObject request) {
        JsonObject data = new JsonObject();
        String[][] lists = {{"consignorAddress", "from_add"}, {"consigneeAddress", "to_add"}};
        for (String[] list : lists) {
            JsonArray addresses = new JsonArray();
            java.util.Set<String> seen = new java.util.HashSet<>();
            for (JsonElement trip : trips(request, "completed")) {
                String address = text(trip.getAsJsonObject(), list[1]);
                if (seen.add(address)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("address", address);
                    addresses.add(row);
                }
            }
            data.add(list[0], addresses);
        }
        return ok(data);
    }

    private JsonArray invoicesOf(JsonObject request) {
        return ofCompany("invoices", "shipper_id", request);
    }

    private JsonObject invoices(JsonObject request) {
        JsonObject answer = ok(invoicesOf(request));
        answer.addProperty("invoiceimageurl", "http://127.0.0.1:" + port);
        return answer;
    }

    /** Records the payment of one of the company's invoices, for its whole amount. */
    private JsonObject payInvoice(JsonObject request) {
        JsonObject invoice = find(invoicesOf(request), "id", text(request, "invoice_id"));
        if (invoice == null) return failure("Unknown invoice");
        if (invoice.get("total_invoice_value").getAsDouble() != request.get("amount").getAsDouble()) {
            return failure("Amount does not match the invoice");
        }
        invoice.addProperty("payment_status", "Paid");
        return ok("Payment recorded", null);
    }

    private JsonObject notifications(JsonObject request) {
        JsonObject answer = ok(null);
        answer.add("notifications", ofCompany("notifications", request));
        return answer;
    }

    private JsonObject bookingParameters(JsonObject request) {
        JsonObject data = new JsonObject();
        JsonArray materials = new JsonArray();
        for (JsonElement name : array("materials")) {
            JsonObject material = new JsonObject();
            material.add("material", name);
            materials.add(material);
        }
        data.add("materials", materials);
        JsonArray types = new JsonArray();
        for (JsonElement vehicle : array("vehicles")) {
            if (!types.contains(vehicle.getAsJsonObject().get("type"))) types.add(vehicle.getAsJsonObject().get("type"));
        }
        data.add("vehicles", types);
        return ok(data);
    }

    /** Vehicles within NEAR_KM of the request's lat/lng, of its type when one is given, nearest first. */
    private JsonArray near(JsonObject request) {
        double lat = request.get("lat").getAsDouble(), lng = request.get("lng").getAsDouble();
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement element : array("vehicles")) {
            JsonObject vehicle = element.getAsJsonObject().deepCopy();
            double distance = km(lat, lng, vehicle.get("lattitude").getAsDouble(), vehicle.get("longitude").getAsDouble());
            if (distance <= NEAR_KM && (!request.has("type") || text(vehicle, "type").equals(text(request, "type")))) {
                vehicle.addProperty("distance", String.format(Locale.US, "%.1f", distance));
                found.add(vehicle);
            }
        }
        found.sort(java.util.Comparator.comparingDouble(v -> Double.parseDouble(text(v, "distance"))));
        JsonArray vehicles = new JsonArray();
        found.forEach(vehicles::add);
        return vehicles;
    }

    private JsonObject vehicleTypes(JsonObject request) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonElement vehicle : near(request)) counts.merge(text(vehicle.getAsJsonObject(), "type"), 1, Integer::sum);
        if (counts.isEmpty()) return failure("No vehicles near this place");
        return ok(rows(counts, "type", "value"));
    }

    private JsonObject vehiclesNear(JsonObject request) {
        return ok(near(request));
    }

    private JsonObject vehicle(String id) {
        return find(array("vehicles"), "vehicle_id", id);
    }

    /** One booking per chosen vehicle, at the price offered for it, waiting for the carrier. */
    private JsonObject createBooking(JsonObject request) {
        JsonObject user = user(text(request, "user_id"));
        JsonArray vehicles = request.getAsJsonArray("vehicles"), prices = request.getAsJsonArray("quote_price");
        if (user == null || vehicles == null || prices == null || vehicles.size() == 0 || vehicles.size() != prices.size()) {
            return failure("Booking not created");
        }
        String[] from = text(request, "source_latlng").split(","), to = text(request, "dest_latlng").split(",");
        for (int i = 0; i < vehicles.size(); i++) {
            JsonObject vehicle = vehicle(vehicles.get(i).getAsString());
            if (vehicle == null) return failure("Unknown vehicle");
            int id = 500 + array("bookings").size() + 1;
            JsonObject booking = new JsonObject();
            booking.addProperty("id", id);
            booking.addProperty("booking_id", "BK" + id);
            booking.addProperty("company_id", text(user, "company_id"));
            booking.add("vehicle_id", vehicle.get("vehicle_id"));
            booking.add("regno", vehicle.get("regno"));
            booking.add("type", vehicle.get("type"));
            booking.add("company_name", vehicle.get("company_name"));
            booking.addProperty("from_add", text(request, "source_address"));
            booking.addProperty("to_add", text(request, "destination_address"));
            booking.addProperty("fromlat", Double.parseDouble(from[0]));
            booking.addProperty("fromlng", Double.parseDouble(from[1]));
            booking.addProperty("tolat", Double.parseDouble(to[0]));
            booking.addProperty("tolng", Double.parseDouble(to[1]));
            booking.addProperty("distance", String.format(Locale.US, "%.0f",
                    km(Double.parseDouble(from[0]), Double.parseDouble(from[1]), Double.parseDouble(to[0]), Double.parseDouble(to[1]))));
            booking.addProperty("material", text(request, "material_type"));
            booking.addProperty("cap_ton", text(request, "capacity"));
            booking.addProperty("unit", text(request, "unit"));
            booking.addProperty("payment_term", text(request, "payment_term"));
            booking.addProperty("cost_option", text(request, "cost_option"));
            booking.add("shipper_quote", prices.get(i));
            booking.addProperty("status", "Pending");
            booking.addProperty("time_stamp", SERVER_TIME.format(new Date()));
            array("bookings").add(booking);
        }
        return ok("Booking created", null);
    }

    private static final String[][] COMPANY_KEYS = {{"company_name", "company_name"}, {"company_email", "company_emailid"},
            {"company_pancard", "pancard"}, {"company_gst", "gst"}, {"company_cin_no", "company_cin_no"}, {"company_website", "website"},
            {"company_phone_number", "phone_mobile"}, {"company_address", "street_address"}, {"company_city", "city"},
            {"company_state", "state"}, {"company_pincode", "pincode"}, {"bank_name", "bank_name"},
            {"account_holder_name", "account_holder_name"}, {"bank_account_number", "bank_account_number"}, {"bank_ifsc", "bank_ifsc"},
            {"bank_branch", "bank_branch"}, {"logo", "logo"}, {"rc", "registrationcertificateimage"},
            {"gst", "gstcertificateimage"}, {"pancard", "pancardimage"}, {"address_proof", "addressproofimage"}};

    /** Stores the requester's company details; images not sent keep what was stored. The user becomes Active. */
    private JsonObject saveCompany(JsonObject request) {
        JsonObject user = user(text(request, "user_id"));
        if (user == null) return failure("Unknown user");
        JsonObject companies = state.getAsJsonObject("companies");
        JsonObject company = companies.has(text(user, "company_id")) ? companies.getAsJsonObject(text(user, "company_id")) : new JsonObject();
        for (String[] key : COMPANY_KEYS) {
            if (request.has(key[0]) || !company.has(key[1])) company.addProperty(key[1], text(request, key[0]));
        }
        companies.add(text(user, "company_id"), company);
        for (JsonElement member : ofCompany("users", request)) {
            member.getAsJsonObject().addProperty("company", text(company, "company_name"));
        }
        user.addProperty("status", "Active");
        return ok("Company details saved", null);
    }

    private JsonObject companyDetails(JsonObject request) {
        JsonObject company = state.getAsJsonObject("companies").getAsJsonObject(companyOf(request));
        return company == null ? failure("No company details") : ok(company);
    }
}
