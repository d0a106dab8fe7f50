/*
 * Backend replacement for tests and the start command (stubs/server, not part of the app):
 * documents and media. Starts from seed/documents.json: a resident's invoices and statements
 * (written by this server as a small PDF file from the stored entries), one by one as the care
 * provider's (Procura) invoices, the resident's statement, service and form files, the resident's
 * care team (staff of the store, by id), the site's documents (a PDF written from their lines, or a
 * web page, also resolved for weblink tiles) and the site's video library (genres, movies, search).
 * All need the login's bearer token.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

class DocumentsApi {

    private final Store store;
    private final JsonObject seed;

    private DocumentsApi(Store store, JsonObject seed) {
        this.store = store;
        this.seed = seed;
    }

    static void register(final Store store) {
        JsonObject seed;
        try {
            seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(
                    System.getProperty("backend.seed", "stubs/server/seed"), "documents.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        final DocumentsApi api = new DocumentsApi(store, seed);
        BackendServer.route(BackendServer.SERVER, "GET", "/api/Invoices/GetMyInvoices", api::myInvoices);
        BackendServer.route(BackendServer.SERVER, "POST", "/api/AlyaCare/GetCareTeam", api::careTeam);
        BackendServer.route(BackendServer.SERVER, "GET", "/api/ACFiles/GetACFileList", api::fileList);
        BackendServer.route(BackendServer.SERVER, "POST", "/api/ACFiles/GetSCAStatements", api::scaStatements);
        BackendServer.route(BackendServer.SERVER, "POST", "/api/AlyaCare/GetForms", api::forms);
        BackendServer.route(BackendServer.SERVER, "GET", "/api/ACFiles/GetACFile", exchange -> api.file(exchange, "residentId", "fileName"));
        BackendServer.route(BackendServer.GATEWAY, "GET", "/api/AlyaCare/GetFileByFileName", exchange -> api.file(exchange, "userId", "fileName"));
        BackendServer.route(BackendServer.SERVER, "GET", "/api/PFiles/getclientinvoices", api::procuraInvoices);
        BackendServer.route(BackendServer.SERVER, "GET", "/api/PFiles/getclientinvoice", api::procuraInvoice);
        BackendServer.route(BackendServer.SERVER, "GET", "/api/Documents/GetWebLink", api::webLink);
        BackendServer.route(BackendServer.SERVER, "GET", "/api/Documents/GetSiteDocument", api::siteDocument);
        BackendServer.route(BackendServer.SERVER, "GET", "/siteinfo", api::siteInfo);
        BackendServer.route(BackendServer.SERVER, "GET", "/api/vod/getgenres", api::genres);
        BackendServer.route(BackendServer.SERVER, "GET", "/api/vod/getmovies", api::movies);
        BackendServer.route(BackendServer.SERVER, "GET", "/api/vod/getallmovies", api::movies);
    }

    /**
     * The resident whose papers the token's user may read: the user itself, the resident a family
     * user belongs to, or any resident of a staff user's site; else null.
     */
    private Store.User residentFor(Store.Session session, String residentId) {
        Store.User me = store.user(session.userId);
        Store.User resident = store.user(residentId);
        if (me == null || resident == null || resident.userType != 5) {
            return null;
        }
        Store.User own = store.residentOf(me);
        boolean staff = (me.userType == 2 || me.userType == 7) && me.siteId.equals(resident.siteId);
        return me.id.equals(resident.id) || (own != null && own.id.equals(resident.id)) || staff ? resident : null;
    }

    /** userid, filetype INV or STM: a PDF of the resident's invoices or statement entries. */
    private void myInvoices(Exchange exchange) throws IOException {
        Store.Session session = exchange.session();
        if (session == null) {
            return;
        }
        Store.User resident = residentFor(session, exchange.param("userid"));
        String type = exchange.param("filetype").toUpperCase(Locale.ROOT);
        if (resident == null || !(type.equals("INV") || type.equals("STM"))) {
            exchange.send(404, message("No document found."));
            return;
        }
        List<String> lines = new ArrayList<>();
        lines.add((type.equals("INV") ? "Invoices of " : "Statement of ") + resident.firstName + " " + resident.lastName);
        for (JsonElement e : entries(type.equals("INV") ? "invoices" : "statements", resident.id)) {
            JsonObject entry = e.getAsJsonObject();
            lines.add((entry.has("invoiceID") ? entry.get("invoiceID").getAsString() + " " : "")
                    + entry.get("date").getAsString() + " " + entry.get("description").getAsString() + " AUD " + entry.get("amount").getAsString());
        }
        exchange.sendFile("application/pdf", pdf(lines));
    }

    /** Body {"siteId", "residentId"}: {"data": [{"name"}]}, the names of the resident's care team. */
    private void careTeam(Exchange exchange) throws IOException {
        Store.Session session = exchange.session();
        if (session == null) {
            return;
        }
        JsonObject body = JsonParser.parseString(exchange.body().isEmpty() ? "{}" : exchange.body()).getAsJsonObject();
        Store.User resident = residentFor(session, body.has("residentId") ? body.get("residentId").getAsString() : "");
        JsonObject answer = new JsonObject();
        if (resident == null) {
            answer.add("data", null);
            JsonArray messages = new JsonArray();
            messages.add("Resident not found.");
            answer.add("messages", messages);
            exchange.send(200, answer);
            return;
        }
        JsonArray data = new JsonArray();
        for (JsonElement id : entries("careTeam", resident.id)) {
            Store.User staff = store.user(id.getAsString());
            if (staff != null) {
                JsonObject member = new JsonObject();
                member.addProperty("name", staff.firstName + " " + staff.lastName);
                data.add(member);
            }
        }
        answer.add("data", data);
        exchange.send(200, answer);
    }

    /**
     * The resident whose files this id opens for the token's user: a resident it may read, or the
     * token user's own resident when the id is the token user's (a family user sends its own id).
     */
    private Store.User residentOf(Store.Session session, String id) {
        Store.User resident = residentFor(session, id);
        Store.User me = store.user(session.userId);
        return resident != null || me == null || !me.id.equals(id) ? resident : store.residentOf(me);
    }

    /** The resident a list is asked for: the one named by userName (any case), else the token user's. */
    private Store.User named(Store.Session session, String userName) {
        for (Store.User user : store.usersOfSite(store.user(session.userId).siteId)) {
            if (user.userName != null && user.userName.equalsIgnoreCase(userName)) {
                return residentFor(session, user.id);
            }
        }
        return residentOf(session, session.userId);
    }

    /** The resident's files of this kind (kyr, sca, services, forms) from seed residentFiles. */
    private List<JsonObject> files(Store.User resident, String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : resident == null ? new JsonArray() : entries("residentFiles", resident.id)) {
            if (e.getAsJsonObject().get("kind").getAsString().equalsIgnoreCase(kind)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** userName, type kyr or services (reply 151): [{fileName, filePath}], filePath the file's name for GetACFile. */
    private void fileList(Exchange exchange) throws IOException {
        Store.Session session = exchange.session();
        if (session == null) {
            return;
        }
        JsonArray list = new JsonArray();
        for (JsonObject file : files(named(session, exchange.param("userName")), exchange.param("type"))) {
            JsonObject entry = new JsonObject();
            entry.addProperty("fileName", file.get("fileName").getAsString());
            entry.addProperty("filePath", file.get("file").getAsString());
            list.add(entry);
        }
        exchange.send(200, list);
    }

    /** Body {residentId, siteId} (reply 255): {"data": [{fileName, filePath}]}, filePath the file's address; else data null, messages. */
    private void scaStatements(Exchange exchange) throws IOException {
        Store.Session session = exchange.session();
        if (session == null) {
            return;
        }
        JsonObject body = JsonParser.parseString(exchange.body().isEmpty() ? "{}" : exchange.body()).getAsJsonObject();
        Store.User resident = residentFor(session, body.has("residentId") ? body.get("residentId").getAsString() : "");
        JsonObject answer = new JsonObject();
        if (resident == null) {
            answer.add("data", null);
            JsonArray messages = new JsonArray();
            messages.add("Resident not found.");
            answer.add("messages", messages);
        } else {
            JsonArray data = new JsonArray();
            for (JsonObject file : files(resident, "sca")) {
                JsonObject entry = new JsonObject();
                entry.addProperty("fileName", file.get("fileName").getAsString());
                entry.addProperty("filePath", "https://" + exchange.host() + "/api/ACFiles/GetACFile?residentId=" + resident.id
                        + "&siteId=" + resident.siteId + "&fileName=" + file.get("file").getAsString());
                data.add(entry);
            }
            answer.add("data", data);
        }
        exchange.send(200, answer);
    }

    /** userName (reply 256): {"data": [names]}, the resident's forms. */
    private void forms(Exchange exchange) throws IOException {
        Store.Session session = exchange.session();
        if (session == null) {
            return;
        }
        JsonArray names = new JsonArray();
        for (JsonObject file : files(named(session, exchange.param("userName")), "forms")) {
            names.add(file.get("fileName").getAsString());
        }
        JsonObject answer = new JsonObject();
        answer.add("data", names);
        exchange.send(200, answer);
    }

    /** The resident's file (of any kind) with this file name, written as a PDF from its lines; else 404. */
    private void file(Exchange exchange, String idParam, String nameParam) throws IOException {
        Store.Session session = exchange.session();
        if (session == null) {
            return;
        }
        Store.User resident = residentFor(session, exchange.param(idParam));
        for (JsonElement e : resident == null ? new JsonArray() : entries("residentFiles", resident.id)) {
            JsonObject file = e.getAsJsonObject();
            String name = exchange.param(nameParam);
            if (name.equals(file.has("file") ? file.get("file").getAsString() : file.get("fileName").getAsString())) {
                List<String> lines = new ArrayList<>();
                lines.add(file.get("fileName").getAsString() + " of " + resident.firstName + " " + resident.lastName);
                for (JsonElement line : file.getAsJsonArray("lines")) {
                    lines.add(line.getAsString());
                }
                exchange.sendFile("application/pdf", pdf(lines));
                return;
            }
        }
        exchange.send(404, message("No document found."));
    }

    /** residentid: [{invoiceID, date "dd/MM/yyyy HH:mm:ss"}], the resident's invoices one by one. */
    private void procuraInvoices(Exchange exchange) throws IOException {
        Store.Session session = exchange.session();
        if (session == null) {
            return;
        }
        Store.User resident = residentFor(session, exchange.param("residentid"));
        JsonArray list = new JsonArray();
        for (JsonElement e : resident == null ? new JsonArray() : entries("invoices", resident.id)) {
            String[] date = e.getAsJsonObject().get("date").getAsString().split("-");
            JsonObject entry = new JsonObject();
            entry.addProperty("invoiceID", e.getAsJsonObject().get("invoiceID").getAsString());
            entry.addProperty("date", date[2] + "/" + date[1] + "/" + date[0] + " 00:00:00");
            list.add(entry);
        }
        exchange.send(200, list);
    }

    /** siteid, residentid, fileid: a PDF of that one invoice of the resident; else 404. */
    private void procuraInvoice(Exchange exchange) throws IOException {
        Store.Session session = exchange.session();
        if (session == null) {
            return;
        }
        Store.User resident = residentFor(session, exchange.param("residentid"));
        for (JsonElement e : resident == null ? new JsonArray() : entries("invoices", resident.id)) {
            JsonObject entry = e.getAsJsonObject();
            if (entry.get("invoiceID").getAsString().equals(exchange.param("fileid")) && resident.siteId.equals(exchange.param("siteid"))) {
                List<String> lines = new ArrayList<>();
                lines.add("Invoice " + entry.get("invoiceID").getAsString() + " of " + resident.firstName + " " + resident.lastName);
                lines.add(entry.get("date").getAsString() + " " + entry.get("description").getAsString() + " AUD " + entry.get("amount").getAsString());
                exchange.sendFile("application/pdf", pdf(lines));
                return;
            }
        }
        exchange.send(404, message("No invoice found."));
    }

    /** userid, name (a weblink tile's tag): {"url"}, the web page of that document of the user's site; else url null. */
    private void webLink(Exchange exchange) throws IOException {
        Store.Session session = exchange.session();
        if (session == null) {
            return;
        }
        Store.User user = residentOf(session, exchange.param("userid"));
        JsonObject doc = user == null ? null : documentOfSite(user.siteId, "name", exchange.param("name"));
        JsonObject answer = new JsonObject();
        answer.add("url", doc != null && doc.has("weblink") ? doc.get("weblink") : null);
        exchange.send(200, answer);
    }

    /**
     * siteid, name (ver=2.0): {"isContent": true, "content": base64 PDF} of a document with
     * lines, {"isContent": false, "weblink"} of a web page; unknown: isContent true, empty content.
     */
    private void siteDocument(Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        exchange.send(200, document(documentOfSite(exchange.param("siteid"), "name", exchange.param("name"))));
    }

    /** The site's document whose field is this value (any case), the last if several; else null. */
    private JsonObject documentOfSite(String siteId, String field, String value) {
        JsonObject found = null;
        for (JsonElement e : entries("documents", siteId)) {
            JsonObject doc = e.getAsJsonObject();
            if (doc.has(field) && doc.get(field).getAsString().equalsIgnoreCase(value)) {
                found = doc;
            }
        }
        return found;
    }

    /** A site document as the ver=2.0 links answer it: its PDF or web link; none: isContent true, empty content. */
    private static JsonObject document(JsonObject doc) {
        JsonObject answer = new JsonObject();
        answer.addProperty("isContent", true);
        answer.addProperty("content", "");
        if (doc != null && doc.has("weblink")) {
            answer.addProperty("isContent", false);
            answer.addProperty("weblink", doc.get("weblink").getAsString());
        } else if (doc != null) {
            List<String> lines = new ArrayList<>();
            for (JsonElement line : doc.getAsJsonArray("lines")) {
                lines.add(line.getAsString());
            }
            answer.addProperty("content", Base64.getEncoder().encodeToString(pdf(lines)));
        }
        return answer;
    }

    /**
     * siteinfo?id (ver=2.0), the link of an upload push: the document with that id among those of
     * the token user's site, answered as GetSiteDocument answers.
     */
    private void siteInfo(Exchange exchange) throws IOException {
        Store.Session session = exchange.session();
        if (session == null) {
            return;
        }
        exchange.send(200, document(documentOfSite(store.user(session.userId).siteId, "id", exchange.param("id"))));
    }

    /** residentid, site: {"tiles": [...]} the genres of the resident's site. */
    private void genres(Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        JsonObject answer = new JsonObject();
        answer.add("tiles", entries("genres", exchange.param("site")).deepCopy());
        exchange.send(200, answer);
    }

    /** getmovies (genre, site) or getallmovies (moviename, site): {"tiles": [...]} of the site's movies. */
    private void movies(Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        String genre = exchange.param("genre");
        String name = exchange.param("moviename").toLowerCase(Locale.ROOT);
        JsonArray tiles = new JsonArray();
        for (JsonElement e : entries("movies", exchange.param("site"))) {
            JsonObject movie = e.getAsJsonObject();
            if (exchange.hasParam("genre") ? movie.get("genre").getAsString().equalsIgnoreCase(genre)
                    : movie.get("name").getAsString().toLowerCase(Locale.ROOT).contains(name)) {
                JsonObject tile = movie.deepCopy();
                tile.addProperty("refcode", "movie");
                tile.addProperty("contenttype", "video");
                tiles.add(tile);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("tiles", tiles);
        exchange.send(200, answer);
    }

    private synchronized JsonArray entries(String kind, String key) {
        JsonObject byKey = seed.getAsJsonObject(kind);
        return byKey != null && byKey.has(key) ? byKey.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject message(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("Message", text);
        return message;
    }

    /** A one-page PDF 1.4 file showing the lines in Helvetica, its cross-reference table exact. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
