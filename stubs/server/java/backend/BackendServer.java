// Stand-in for the school's backend server and for its SMS gateway: SMS are "sent" by printing them.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend: students in memory, seeded with the courses from stubs/server/data/school.json, and the
 * content files of data/files. Every JSON answer's "error" flag is true on success.
 */
public class BackendServer {

    private static final String[] PROFILE = {"id", "name", "photo", "fathername", "course", "enroll_no",
        "admission_date", "mobile", "dob", "email", "center_name", "address", "city", "pincode"};
    private static final String[] CONTENT = {"PDF", "book_content", "video", "audio", "audio2", "audio3",
        "audio4", "audio5"};

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Path files;
    private final School school;
    private final Map<String, Map<String, String>> students = new LinkedHashMap<>();
    private final Map<String, byte[]> photos = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final List<String[]> outbox = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private int nextId;

    /** The seed file's shape. */
    static class School {
        List<Course> courses;
        List<Map<String, String>> students;
    }

    static class Course {
        String id;
        String course_name;
        List<Subject> subjects;
    }

    static class Subject {
        String subject_id;
        String subject;
        List<Unit> units;
    }

    static class Unit {
        String units;
        List<Map<String, String>> chapters;
    }

    private BackendServer(int port, Path data) throws IOException {
        files = data.resolve("files");
        try (Reader in = Files.newBufferedReader(data.resolve("school.json"), StandardCharsets.UTF_8)) {
            school = gson.fromJson(in, School.class);
        }
        for (Map<String, String> s : school.students) {
            String id = s.get("id");
            students.put(id, new HashMap<>(s));
            photos.put(id, Files.readAllBytes(files.resolve(s.get("photo"))));
            nextId = Math.max(nextId, Integer.parseInt(id));
        }
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts the server on the port with the data folder "stubs/server/data" of the working directory. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, Paths.get("stubs/server/data"));
    }

    public void stop() {
        http.stop(0);
        pool.shutdown();
    }

    /** The text of the last SMS sent to the mobile, or null. */
    public synchronized String lastSms(String mobile) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i)[0].equals(mobile)) {
                return outbox.get(i)[1];
            }
        }
        return null;
    }

    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]));
        System.out.println("Backend listening on port " + args[0]);
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/") || path.startsWith("/photos/")) {
                serveFile(ex, path);
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> form = new HashMap<>();
            byte[] photo = null;
            if (type != null && type.startsWith("multipart/form-data")) {
                photo = parseMultipart(body, type, form);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), form);
            }
            Map<String, Object> answer = answer(path.substring(1), form, photo,
                "http://" + ex.getRequestHeaders().getFirst("Host"));
            if (answer == null) {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    /** The JSON answer of an API call, or null for an unknown path. */
    private synchronized Map<String, Object> answer(String call, Map<String, String> p, byte[] photo, String base) {
        Map<String, String> student = students.get(p.get("id"));
        switch (call) {
            case "login": {
                Map<String, String> s = byMobile(p.get("mobile"));
                if (s == null || s.get("password") == null || !s.get("password").equals(p.get("password"))) {
                    return result(false, "Invalid mobile number or password");
                }
                sendOtp(s);
                return withId(result(true, "OTP sent to your mobile"), s);
            }
            case "forgot_password": {
                Map<String, String> s = byMobile(p.get("mobile"));
                if (s == null) {
                    return result(false, "Mobile number not registered");
                }
                s.put("password", randomPassword());
                sms(s.get("mobile"), "Your new Ralmenix password is " + s.get("password"));
                return result(true, "New password sent to your mobile");
            }
            case "course_list": {
                List<Map<String, String>> list = new ArrayList<>();
                for (Course c : school.courses) {
                    Map<String, String> m = new LinkedHashMap<>();
                    m.put("id", c.id);
                    m.put("course_name", c.course_name);
                    list.add(m);
                }
                Map<String, Object> r = result(true, null);
                r.put("course", list);
                return r;
            }
            case "admission": {
                if (byMobile(p.get("mobile")) != null) {
                    return result(false, "Mobile number already registered");
                }
                if (course(p.get("course")) == null) {
                    return result(false, "Unknown course");
                }
                Map<String, String> s = new HashMap<>();
                s.put("id", String.valueOf(++nextId));
                for (String f : new String[] {"name", "mobile", "course", "fathername", "email"}) {
                    s.put(f, p.get(f));
                }
                students.put(s.get("id"), s);
                if (photo != null) {
                    photos.put(s.get("id"), photo);
                }
                sendOtp(s);
                return withId(result(true, "OTP sent to your mobile"), s);
            }
            case "verify_otp":
            case "verify_admission_otp": {
                if (student == null || p.get("otp") == null || !p.get("otp").equals(otps.get(student.get("id")))) {
                    return result(false, "Invalid OTP");
                }
                otps.remove(student.get("id"));
                if (call.equals("verify_admission_otp") && student.get("enroll_no") == null) {
                    student.put("enroll_no", "RAL" + (1000 + Integer.parseInt(student.get("id"))));
                    student.put("admission_date", LocalDate.now().toString());
                    student.put("password", randomPassword());
                    sms(student.get("mobile"), "Welcome to Ralmenix, your password is " + student.get("password"));
                }
                return profile(student, base);
            }
            case "subject_list": {
                if (student == null) {
                    return result(false, "Unknown student");
                }
                List<Map<String, String>> list = new ArrayList<>();
                for (Subject sub : course(student.get("course")).subjects) {
                    Map<String, String> m = new LinkedHashMap<>();
                    m.put("subject_id", sub.subject_id);
                    m.put("subject", sub.subject);
                    list.add(m);
                }
                Map<String, Object> r = result(true, null);
                r.put("subject", list);
                return r;
            }
            case "change_password":
                if (student == null) {
                    return result(false, "Unknown student");
                }
                student.put("password", p.get("password"));
                return result(true, "Password changed successfully");
            case "unit_detail":
                return unitDetail(p.get("subject_id"), base);
            default:
                return null;
        }
    }

    private Map<String, Object> unitDetail(String subjectId, String base) {
        for (Course c : school.courses) {
            for (Subject sub : c.subjects) {
                if (sub.subject_id.equals(subjectId)) {
                    List<Map<String, Object>> units = new ArrayList<>();
                    for (Unit u : sub.units) {
                        List<Map<String, String>> chapters = new ArrayList<>();
                        for (Map<String, String> ch : u.chapters) {
                            Map<String, String> m = new LinkedHashMap<>();
                            m.put("chapter", ch.get("chapter"));
                            for (String k : CONTENT) {
                                String name = ch.get(k);
                                m.put(k, name == null || name.isEmpty() ? "" : base + "/files/" + name);
                            }
                            chapters.add(m);
                        }
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("units", u.units);
                        m.put("chapters", chapters);
                        units.add(m);
                    }
                    Map<String, Object> r = result(true, null);
                    r.put("0", units);
                    return r;
                }
            }
        }
        return result(false, "Unknown subject");
    }

    private Map<String, Object> profile(Map<String, String> s, String base) {
        Map<String, Object> r = result(true, "OTP verified");
        for (String f : PROFILE) {
            String v = s.get(f);
            if (f.equals("photo")) {
                v = photos.containsKey(s.get("id")) ? base + "/photos/" + s.get("id") + ".jpg" : "";
            } else if (f.equals("course")) {
                v = course(v).course_name;
            }
            r.put(f, v == null ? "" : v);
        }
        return r;
    }

    private static Map<String, Object> result(boolean error, String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("error", error);
        if (msg != null) {
            r.put("msg", msg);
        }
        return r;
    }

    private static Map<String, Object> withId(Map<String, Object> r, Map<String, String> s) {
        r.put("id", s.get("id"));
        return r;
    }

    private Map<String, String> byMobile(String mobile) {
        for (Map<String, String> s : students.values()) {
            if (s.get("mobile").equals(mobile)) {
                return s;
            }
        }
        return null;
    }

    private Course course(String id) {
        for (Course c : school.courses) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    private void sendOtp(Map<String, String> s) {
        String otp = String.valueOf(100000 + random.nextInt(900000));
        otps.put(s.get("id"), otp);
        sms(s.get("mobile"), "Your Ralmenix OTP is " + otp);
    }

    private String randomPassword() {
        String chars = "abcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            b.append(chars.charAt(random.nextInt(chars.length())));
        }
        return b.toString();
    }

    private void sms(String mobile, String text) {
        System.out.println("SMS to " + mobile + ": " + text);
        outbox.add(new String[] {mobile, text});
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes = null;
        if (path.startsWith("/photos/") && path.endsWith(".jpg")) {
            synchronized (this) {
                bytes = photos.get(path.substring(8, path.length() - 4));
            }
        } else {
            String name = path.substring(7);
            Path f = files.resolve(name);
            if (!name.contains("/") && !name.startsWith(".") && Files.isRegularFile(f)) {
                bytes = Files.readAllBytes(f);
            }
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String ext = path.substring(path.lastIndexOf('.') + 1);
        String type = ext.equals("pdf") ? "application/pdf" : ext.equals("html") ? "text/html; charset=utf-8"
            : ext.equals("mp4") ? "video/mp4" : ext.equals("mp3") ? "audio/mpeg" : ext.equals("jpg") ? "image/jpeg"
            : "application/octet-stream";
        send(ex, 200, type, bytes);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String body, Map<String, String> into) throws IOException {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                    URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /**
     * Puts the text parts of a multipart body into the map and returns the bytes of its file part (or null).
     * The body is viewed as ISO-8859-1 so that string positions are byte positions.
     */
    private static byte[] parseMultipart(byte[] body, String type, Map<String, String> into) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        byte[] file = null;
        int at = raw.indexOf(boundary);
        while (at >= 0 && !raw.startsWith("--", at + boundary.length())) {
            int head = raw.indexOf("\r\n", at) + 2;
            int start = raw.indexOf("\r\n\r\n", head) + 4;
            int next = raw.indexOf("\r\n" + boundary, start);
            if (start < 4 || next < 0) {
                break;
            }
            String headers = raw.substring(head, start);
            int n = headers.indexOf(" name=\"") + 7;
            String name = headers.substring(n, headers.indexOf('"', n));
            if (headers.contains("filename=")) {
                file = Arrays.copyOfRange(body, start, next);
            } else {
                into.put(name, new String(body, start, next - start, StandardCharsets.UTF_8));
            }
            at = next + 2;
        }
        return file;
    }
}
