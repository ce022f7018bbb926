/*
 * Test stand-in for the payment server the app talks to (the real one can't be reached). It speaks the
 * protocol exactly as the app's code defines it (CryptoUtils, ResponseModel, ResponseHandler) and
 * keeps real state, seeded from stubs/server-data.json: merchants, customers, configuration, fee rule
 * and transactions. HTTPS on 127.0.0.1, random port; activation codes are printed to System.out in
 * place of an SMS. Compiled with the test sources; paths are relative to the project directory.
 *
 * Keys (stubs/server-keys.p12, store password "changeit"), made once with:
 *   keytool -genkeypair -alias tls -keyalg RSA -keysize 2048 -validity 10000 -dname "CN=localhost" -ext SAN=ip:127.0.0.1,dns:localhost -keystore stubs/server-keys.p12 -storetype PKCS12 -storepass changeit -keypass changeit
 *   keytool -genkeypair -alias signer -keyalg RSA -keysize 2048 -validity 10000 -dname "CN=Payment Signer" -keystore stubs/server-keys.p12 -storetype PKCS12 -storepass changeit -keypass changeit
 *   keytool -exportcert -alias tls -keystore stubs/server-keys.p12 -storetype PKCS12 -storepass changeit -file src/main/assets/jo.zain.com_2021.cer
 *   keytool -exportcert -alias signer -keystore stubs/server-keys.p12 -storetype PKCS12 -storepass changeit -file src/main/assets/mpay3.cer
 * "tls" serves HTTPS; "signer" decrypts request tokens and signs responses.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class PaymentServerStub {
  private static final Path DATA_FILE = Paths.get("stubs/server-data.json");
  private static final Path KEY_FILE = Paths.get("stubs/server-keys.p12");
  private static final char[] STORE_PASS = "changeit".toCharArray();
  private static final String CHECKSUM = "505050"; // develop-mode checksum that starts every request payload
  private static final String PROCESS = "/mpay/process", BANKED = "/mpay/banked";
  private static final DateTimeFormatter STATEMENT_DATE = DateTimeFormatter.ofPattern("MMM d, yyyy h:mm:ss a", Locale.US);
  private static final DateTimeFormatter RANGE_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
  private static final Set<String> NEEDS_SESSION =
      Set.of("bal", "mini", "txreport", "fees", "merchant", "MerchantCredit", "m2m", "pin", "deactivate");
  private static final Set<String> OPERATIONS = Set.of("sysconfig", "signin", "signout", "bal", "mini", "txreport",
      "fees", "merchant", "MerchantCredit", "m2m", "reqactivate", "active", "changepwd", "pin", "deactivate");

  // ---- state, as read from the data file (Gson fills these) ----
  static final class Data {
    String currency; Fee fee; BigDecimal pendingAbove;
    List<Config> config; List<Merchant> merchants; List<Customer> customers; List<Tx> transactions;
  }
  static final class Fee { BigDecimal rate, min; }
  static final class Config { String configKey, configValue; }
  static final class Merchant {
    String serviceName, nationalId, passwordHash, pinHash, device, alias;
    String name, corporateName, cityCode, countryCode, mobileNumber, postalCode;
    BigDecimal balance; boolean banked;
  }
  static final class Customer { String mobile, alias, pinHash; BigDecimal balance; }
  static final class Tx {
    String id, sender, receiver, date, messageType, desc; // date: ISO local date-time
    BigDecimal amount, fee; int status; long type, reference;
  }
  static final class Extra {
    String key, value;
    Extra() { }
    Extra(String key, String value) { this.key = key; this.value = value; }
  }
  static final class Request {
    String operation, sender, senderType, deviceId, msgId, pin, tenant, checksum;
    int lang; List<Extra> extraData;
  }
  /** A refusal (or form error) that ends the handling of a request. */
  static final class Refusal extends Exception {
    private static final long serialVersionUID = 1L;
    final String status, code;
    Refusal(String status, String code, String message) { super(message); this.status = status; this.code = code; }
  }
  private static Refusal refuse(String code, String message) { return new Refusal("3", code, message); }
  /** What an operation answers when it is not refused. */
  record Outcome(String status, String code, String desc) { }
  private static Outcome ok(String desc) { return new Outcome("1", "00", desc); }

  private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
  private final Data data;
  private final PrivateKey signerKey;
  private final HttpsServer http;
  private final ExecutorService executor;
  private final Set<String> sessions = new HashSet<>();          // serviceName + "\n" + deviceId
  private final Map<String, String> codes = new HashMap<>();     // serviceName -> plain activation code
  private final SecureRandom random = new SecureRandom();
  private long lastRef; // reference of the answer being built
  private long lastTxId;

  private PaymentServerStub() throws Exception {
    data = gson.fromJson(Files.readString(DATA_FILE, StandardCharsets.UTF_8), Data.class);
    for (Tx t : data.transactions) lastTxId = Math.max(lastTxId, Long.parseLong(t.id));
    KeyStore store = KeyStore.getInstance("PKCS12");
    try (InputStream in = Files.newInputStream(KEY_FILE)) { store.load(in, STORE_PASS); }
    signerKey = (PrivateKey) store.getKey("signer", STORE_PASS);
    // A key store holding only the TLS entry, so the server never presents the signer certificate.
    KeyStore tlsStore = KeyStore.getInstance("PKCS12");
    tlsStore.load(null, null);
    tlsStore.setKeyEntry("tls", store.getKey("tls", STORE_PASS), STORE_PASS, store.getCertificateChain("tls"));
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(tlsStore, STORE_PASS);
    SSLContext ssl = SSLContext.getInstance("TLS");
    ssl.init(kmf.getKeyManagers(), null, null);
    http = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
    http.setHttpsConfigurator(new HttpsConfigurator(ssl));
    http.createContext(PROCESS, this::exchange);
    http.createContext(BANKED, this::exchange);
    executor = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "payment-stub"); t.setDaemon(true); return t; });
    http.setExecutor(executor);
  }

  /** Starts a server with fresh state from stubs/server-data.json; returns once it listens. */
  public static PaymentServerStub start() throws Exception {
    PaymentServerStub stub = new PaymentServerStub();
    stub.http.start();
    return stub;
  }

  public String serviceUrl() { return base() + PROCESS + "?"; }
  public String bankedServiceUrl() { return base() + BANKED + "?"; }
  private String base() { return "https://127.0.0.1:" + http.getAddress().getPort(); }

  /** Last activation code issued by reqactivate for the service (null if none pending). */
  public synchronized String activationCode(String serviceName) { return codes.get(serviceName); }

  public void stop() { http.stop(0); executor.shutdownNow(); }

  // ---- HTTP ----
  private void exchange(HttpExchange ex) throws java.io.IOException {
    try (ex) {
      if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) { ex.sendResponseHeaders(405, -1); return; }
      String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      String token = null, query = ex.getRequestURI().getRawQuery();
      if (query != null) for (String part : query.split("&"))
        if (part.startsWith("token=")) token = URLDecoder.decode(part.substring(6), StandardCharsets.UTF_8);
      byte[] out = handle(ex.getRequestURI().getPath(), token, body).getBytes(StandardCharsets.UTF_8);
      ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
      ex.sendResponseHeaders(200, out.length);
      try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private synchronized String handle(String path, String token, String body) {
    List<Extra> extras = new ArrayList<>();
    long ref = lastRef = Math.max(System.currentTimeMillis(), lastRef + 1);
    Outcome result;
    try {
      Request req;
      try { req = gson.fromJson(body, Request.class); } catch (RuntimeException e) { req = null; }
      if (req == null) throw new Refusal("5", "05", "Malformed request");
      if (!tokenMatches(req, token)) throw refuse("99", "Invalid request signature");
      String op = req.operation;
      if (op == null || !OPERATIONS.contains(op)) throw refuse("98", "Unsupported operation");
      if (!path.equals("bal".equals(op) ? BANKED : PROCESS)) throw refuse("97", "Operation not served on this path");
      if (NEEDS_SESSION.contains(op) && !sessions.contains(req.sender + "\n" + req.deviceId))
        throw refuse("91", "Session expired, please sign in again");
      result = dispatch(op, req, extras);
    } catch (Refusal r) {
      result = new Outcome(r.status, r.code, r.getMessage()); extras.clear();
    } catch (Exception e) {
      e.printStackTrace();
      result = new Outcome("3", "96", "System error"); extras.clear();
    }
    return answer(ref, result.status(), result.code(), result.desc(), extras);
  }

  private String answer(long ref, String status, String code, String desc, List<Extra> extras) {
    StringBuilder c = new StringBuilder().append(desc).append(code).append(ref).append(status);
    for (Extra e : sorted(extras)) c.append(e.value == null ? "" : e.value);
    JsonObject response = new JsonObject();
    response.addProperty("errorCd", code);
    response.addProperty("desc", desc);
    response.addProperty("ref", ref);
    response.addProperty("statusCode", status);
    response.add("extraData", gson.toJsonTree(extras));
    JsonObject root = new JsonObject();
    root.add("response", response);
    try {
      Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
      rsa.init(Cipher.ENCRYPT_MODE, signerKey);
      byte[] sig = rsa.doFinal(hash(c.toString()).getBytes(StandardCharsets.UTF_8));
      root.addProperty("token", Base64.getEncoder().encodeToString(sig));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
    return gson.toJson(root);
  }

  // ---- request signature ----
  private boolean tokenMatches(Request r, String token) {
    if (token == null) return false;
    StringBuilder p = new StringBuilder(CHECKSUM).append(r.deviceId).append(r.lang).append(r.msgId).append(r.operation);
    if (r.pin != null) p.append(r.pin);
    if (r.sender != null) p.append(r.sender);
    if (r.senderType != null) p.append(r.senderType);
    p.append(r.tenant);
    if (r.extraData != null) for (Extra e : sorted(r.extraData)) p.append(e.value == null ? "" : e.value);
    try {
      Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
      rsa.init(Cipher.DECRYPT_MODE, signerKey);
      String sent = new String(rsa.doFinal(Base64.getMimeDecoder().decode(token)), StandardCharsets.UTF_8);
      return sent.equals(hash(p.toString()));
    } catch (Exception e) {
      return false;
    }
  }

  private static List<Extra> sorted(List<Extra> extras) {
    List<Extra> list = extras.stream().filter(Objects::nonNull).collect(Collectors.toList());
    list.sort(Comparator.comparing((Extra e) -> e.key == null ? "" : e.key, String.CASE_INSENSITIVE_ORDER)); // stable
    return list;
  }

  static String hash(String text) {
    try {
      return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  // ---- operations ----
  private Outcome dispatch(String op, Request r, List<Extra> out) throws Refusal {
    switch (op) {
      case "sysconfig":
        out.add(new Extra("config", gson.toJson(data.config)));
        return ok("Success");
      case "signin": {
        Merchant m = activeMerchant(r.sender);
        String pass = extra(r, "pass");
        if (!Objects.equals(m.device, r.deviceId)) throw refuse("103", "Device is not activated for this service");
        if (!pass.equals(m.passwordHash)) throw refuse("100", "Wrong password");
        sessions.add(m.serviceName + "\n" + r.deviceId);
        out.add(new Extra("alias", m.alias)); out.add(new Extra("cityCode", m.cityCode));
        out.add(new Extra("corporateName", m.corporateName)); out.add(new Extra("countryCode", m.countryCode));
        out.add(new Extra("mobileNumber", m.mobileNumber)); out.add(new Extra("postalCode", m.postalCode));
        out.add(new Extra("name", m.name));
        return ok("Signed in");
      }
      case "signout":
        sessions.remove(r.sender + "\n" + r.deviceId);
        return ok("Signed out");
      case "bal": {
        Merchant m = checkedPin(r);
        out.add(new Extra("availableBalance", m.banked ? "" : money(m.balance)));
        out.add(new Extra("curr", data.currency));
        return m.banked ? new Outcome("1", "02", "Balance is not available here") : ok("Success");
      }
      case "mini": {
        Merchant m = checkedPin(r);
        out.add(new Extra("txs", statements(m, null, null, 10)));
        return ok("Success");
      }
      case "txreport": {
        Merchant m = checkedPin(r);
        LocalDateTime from = rangeDate(extra(r, "fromTime")), to = rangeDate(extra(r, "toTime"));
        out.add(new Extra("txs", statements(m, from, to, Integer.MAX_VALUE)));
        return ok("Success");
      }
      case "fees":
        extra(r, "targetOperation");
        out.add(new Extra("fee", money(fee(amount(extra(r, "amount"))))));
        return ok("Success");
      case "merchant": {
        Merchant m = checkedPin(r);
        BigDecimal amount = amount(extra(r, "amnt"));
        String rcvId = extra(r, "rcvId"), rcvType = extra(r, "rcvType"), custPin = extra(r, "receiverPin");
        Customer c = null;
        for (Customer x : data.customers)
          if ("M".equalsIgnoreCase(rcvType) ? rcvId.equals(x.mobile) : "A".equalsIgnoreCase(rcvType) && rcvId.equals(x.alias)) c = x;
        if (c == null) throw refuse("102", "Customer not found");
        if (!custPin.equals(c.pinHash)) throw refuse("101", "Wrong customer PIN");
        BigDecimal fee = fee(amount);
        if (c.balance.compareTo(amount.add(fee)) < 0) throw refuse("104", "Insufficient customer balance");
        boolean pending = pending(amount);
        if (!pending) { c.balance = c.balance.subtract(amount).subtract(fee); m.balance = m.balance.add(amount); }
        return record(out, c.mobile, m.serviceName, amount, fee, 1, "Merchant Payment", optExtra(r, "data"), pending);
      }
      case "MerchantCredit":
      case "m2m": {
        Merchant m = checkedPin(r);
        BigDecimal amount = amount(extra(r, "amnt"));
        String rcvId = extra(r, "rcvId");
        if (!"C".equalsIgnoreCase(extra(r, "rcvType"))) throw refuse("102", "Unsupported receiver type");
        boolean credit = op.equals("MerchantCredit");
        Merchant to = null;
        for (Merchant x : data.merchants) if (rcvId.equals(x.serviceName) || (!credit && rcvId.equals(x.alias))) to = x;
        if (to == null || to.passwordHash == null) throw refuse("102", "Receiving merchant not found");
        if (to == m) throw refuse("102", "Cannot pay your own account");
        if (credit && !extra(r, "receiverDeviceId").equals(to.device)) throw refuse("103", "Receiving device does not match");
        BigDecimal fee = fee(amount);
        if (m.balance.compareTo(amount.add(fee)) < 0) throw refuse("104", "Insufficient balance");
        boolean pending = pending(amount);
        if (!pending) { m.balance = m.balance.subtract(amount).subtract(fee); to.balance = to.balance.add(amount); }
        return record(out, m.serviceName, to.serviceName, amount, fee, credit ? 2 : 3,
            credit ? "Merchant Credit" : "Merchant To Merchant", optExtra(r, "data"), pending);
      }
      case "reqactivate": {
        Merchant m = merchant(r.sender);
        checkId(m, decodeId(extra(r, "id")));
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(m.serviceName, code);
        System.out.println("SMS to " + m.serviceName + ": activation code " + code);
        return ok("Activation code sent");
      }
      case "active": {
        Merchant m = merchant(r.sender);
        String code = codes.get(m.serviceName), sent = extra(r, "activationCode");
        String id = extra(r, "id"), pass = extra(r, "pass"), pin = extra(r, "pin");
        if (code == null || !sent.equals(hash(code))) throw refuse("106", "Wrong activation code");
        checkId(m, id);
        m.passwordHash = pass; m.pinHash = pin; m.device = r.deviceId;
        codes.remove(m.serviceName);
        return ok("Device activated");
      }
      case "changepwd": {
        Merchant m = activeMerchant(r.sender);
        checkPin(m, r.pin);
        checkId(m, extra(r, "id"));
        m.passwordHash = extra(r, "pass");
        return ok("Password changed");
      }
      case "pin": {
        Merchant m = checkedPin(r);
        m.pinHash = extra(r, "nPin");
        return ok("PIN changed");
      }
      case "deactivate": {
        Merchant m = checkedPin(r);
        checkId(m, decodeId(extra(r, "id")));
        m.device = null;
        sessions.removeIf(s -> s.startsWith(m.serviceName + "\n"));
        return ok("Device deactivated");
      }
      default:
        throw refuse("98", "Unsupported operation");
    }
  }

  private Merchant merchant(String service) throws Refusal {
    for (Merchant m : data.merchants) if (m.serviceName.equals(service)) return m;
    throw refuse("102", "Unknown service");
  }

  private Merchant activeMerchant(String service) throws Refusal {
    Merchant m = merchant(service);
    if (m.passwordHash == null) throw refuse("108", "Service is not activated");
    return m;
  }

  private Merchant checkedPin(Request r) throws Refusal {
    Merchant m = activeMerchant(r.sender);
    checkPin(m, r.pin);
    return m;
  }

  private static void checkPin(Merchant m, String pin) throws Refusal {
    if (pin == null) throw new Refusal("5", "05", "Missing field: pin");
    if (!pin.equals(m.pinHash)) throw refuse("101", "Wrong PIN");
  }

  private static void checkId(Merchant m, String id) throws Refusal {
    if (!id.trim().equals(m.nationalId)) throw refuse("105", "National ID does not match");
  }

  private static String decodeId(String encoded) {
    try {
      return new String(Base64.getMimeDecoder().decode(encoded.trim()), StandardCharsets.UTF_8);
    } catch (IllegalArgumentException e) {
      return "";
    }
  }

  private static String optExtra(Request r, String key) {
    if (r.extraData != null) for (Extra e : r.extraData) if (e != null && key.equals(e.key)) return e.value;
    return null;
  }

  private static String extra(Request r, String key) throws Refusal {
    String v = optExtra(r, key);
    if (v == null) throw new Refusal("5", "05", "Missing field: " + key);
    return v;
  }

  private static BigDecimal amount(String text) throws Refusal {
    try {
      BigDecimal a = new BigDecimal(text.trim());
      if (a.signum() > 0 && a.stripTrailingZeros().scale() <= 3) return a.setScale(3, RoundingMode.UNNECESSARY);
    } catch (NumberFormatException e) {
      // refused below
    }
    throw refuse("107", "Invalid amount");
  }

  private BigDecimal fee(BigDecimal amount) {
    return amount.multiply(data.fee.rate).max(data.fee.min).setScale(3, RoundingMode.HALF_UP);
  }

  private boolean pending(BigDecimal amount) { return amount.compareTo(data.pendingAbove) > 0; }

  private static String money(BigDecimal v) { return v.setScale(3, RoundingMode.HALF_UP).toPlainString(); }

  private static LocalDateTime rangeDate(String text) throws Refusal {
    try {
      return LocalDateTime.parse(text.trim(), RANGE_DATE);
    } catch (RuntimeException e) {
      throw refuse("107", "Invalid date: " + text);
    }
  }

  /** Records a payment; a pending one moves no money yet and answers status "2". */
  private Outcome record(List<Extra> out, String from, String to, BigDecimal amount, BigDecimal fee, long type,
                        String messageType, String desc, boolean pending) {
    Tx t = new Tx();
    t.id = String.valueOf(++lastTxId);
    t.sender = from; t.receiver = to; t.amount = amount; t.fee = fee; t.type = type;
    t.status = pending ? 2 : 1;
    t.reference = lastRef; // the reference of this answer
    t.messageType = messageType;
    t.desc = desc == null || desc.isEmpty() ? null : desc;
    t.date = LocalDateTime.now().withNano(0).toString();
    data.transactions.add(t);
    out.add(new Extra("transactionId", t.id));
    return pending ? new Outcome("2", "00", "Payment is pending approval") : ok("Payment completed");
  }

  /** JSON array of the merchant's transactions (optionally within [from, to]), newest first. */
  private String statements(Merchant m, LocalDateTime from, LocalDateTime to, int limit) {
    JsonArray arr = new JsonArray();
    data.transactions.stream()
        .filter(t -> m.serviceName.equals(t.sender) || m.serviceName.equals(t.receiver))
        .filter(t -> from == null || !LocalDateTime.parse(t.date).isBefore(from))
        .filter(t -> to == null || !LocalDateTime.parse(t.date).isAfter(to))
        .sorted(Comparator.comparing((Tx t) -> LocalDateTime.parse(t.date)).thenComparing(t -> Long.parseLong(t.id)).reversed())
        .limit(limit)
        .forEach(t -> {
          JsonObject o = new JsonObject();
          o.addProperty("id", t.id);
          o.addProperty("amnt", t.amount.setScale(3, RoundingMode.HALF_UP));
          o.addProperty("commissionAmount", t.fee.setScale(3, RoundingMode.HALF_UP));
          o.addProperty("totalAmount", t.amount.add(t.fee).setScale(3, RoundingMode.HALF_UP));
          o.addProperty("externalFees", BigDecimal.ZERO.setScale(3));
          o.addProperty("curr", data.currency);
          o.addProperty("sender", t.sender);
          o.addProperty("receiver", t.receiver);
          o.addProperty("date", LocalDateTime.parse(t.date).format(STATEMENT_DATE));
          o.addProperty("status", t.status);
          o.addProperty("type", t.type);
          o.addProperty("reference", t.reference);
          o.addProperty("messageType", t.messageType);
          if (t.desc != null) o.addProperty("desc", t.desc);
          arr.add(o);
        });
    return gson.toJson(arr);
  }
}
