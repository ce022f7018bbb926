/*
 * Robolectric tests of model and utility rules: the digest text of a ResponseModel, the request
 * signature payload and the RSA length limit in CryptoUtils, IterableLinkedMap iterators under
 * removals, and RequestModel.validateFields. map builds an IterableLinkedMap in key order, with
 * each value the key in upper case. rest drains an iterator into a list of keys, so the entries
 * left after removals can be compared as one list.
 */
package com.melsalia.merchent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import solsaria.com.mpaycore.model.ExtraDataModel;
import solsaria.com.mpaycore.model.RequestModel;
import solsaria.com.mpaycore.model.ResponseModel;
import unnamed.CryptoUtils;
import unnamed.IterableLinkedMap;

@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest extends AppTestSupport {

    private static IterableLinkedMap<String, String> map(String... keys) {
        IterableLinkedMap<String, String> map = new IterableLinkedMap<>();
        for (String key : keys) {
            // With putIfAbsent, a repeated key keeps its first entry and its place.
            map.putIfAbsent(key, key.toUpperCase());
        }
        return map;
    }

    private static List<Object> rest(Iterator<?> iterator) {
        List<Object> keys = new ArrayList<>();
        while (iterator.hasNext()) {
            keys.add(((Map.Entry<?, ?>) iterator.next()).getKey());
        }
        return keys;
    }

    // Response digest text: desc, errorCd, ref, statusCode, then extra values by key ignoring case, nulls as "".
    @Test
    public void responseFieldsConcatenateInSignatureOrder() {
        // Traced: desc is absent and gives "", then errorCd "00", ref 15 and statusCode "1". The
        // extra values follow in key order ignoring case: A=1, b=2, C=3, and d with no value gives
        // "". Together this makes 00151123.
        ResponseModel response = ResponseModel.fromJson("{\"response\":{\"errorCd\":\"00\",\"ref\":15,\"statusCode\":\"1\","
                + "\"extraData\":[{\"key\":\"b\",\"value\":\"2\"},{\"key\":\"d\"},{\"key\":\"C\",\"value\":\"3\"},"
                + "{\"key\":\"A\",\"value\":\"1\"}]}}");
        assertEquals("00151123", response.concatenateFields());
    }

    // Request signature payload in develop mode: checksum 505050 first, then the fields, then extra values by key; a token too long for the key is refused.
    @Test
    public void signaturePayloadFollowsTheServerOrder() {
        RequestModel request = new RequestModel();
        request.setDeviceId("dev");
        request.setLang(3);
        request.setMsgId("m1");
        request.setOperation("pin");
        request.setPin("P");
        request.setSender("shop1");
        request.setSenderType("S");
        request.setTenant("T");
        request.setChecksum("50");
        request.setExtraData(new ArrayList<>(Arrays.asList(new ExtraDataModel("nPin", "z"),
                new ExtraDataModel("Id", "a"), new ExtraDataModel("amount", "b"))));
        // Traced: "505050", then dev, 3, m1, pin, P, shop1, S and T. The extra values come last,
        // sorted by key ignoring case: amount b, Id a, nPin z, giving "baz".
        assertEquals("505050dev3m1pinPshop1STbaz", CryptoUtils.buildSignaturePayload(request, app).toString());
        // A null PIN adds nothing, not "null", and an empty extra list adds nothing either.
        request.setPin(null);
        request.setExtraData(new ArrayList<>());
        assertEquals("505050dev3m1pinshop1ST", CryptoUtils.buildSignaturePayload(request, app).toString());
        // 300 characters are more than the key can encrypt, so the call throws
        // IllegalStateException instead of returning.
        assertThrows(IllegalStateException.class, () -> CryptoUtils.encryptRsa("a".repeat(300), app));
    }

    // Ascending and descending iterators skip a removed next entry, stop at an end moved back by removal, and end when next and end go.
    @Test
    public void linkedIteratorsFollowRemovals() {
        // Ascending has returned a and descending has returned e. Then b, d, e and a are removed
        // and f is added. Ascending skips the removed b and yields only c, not the new f.
        // Descending skips the removed d and stops at c.
        IterableLinkedMap<String, String> map = map("a", "b", "c", "d", "e");
        Iterator<Map.Entry<String, String>> ascending = map.iterator();
        Iterator<Map.Entry<String, String>> descending = map.descendingIterator();
        assertEquals("a", ascending.next().getKey());
        assertEquals("e", descending.next().getKey());
        map.remove("b");
        map.remove("d");
        map.remove("e");
        map.remove("a");
        map.putIfAbsent("f", "F");
        assertEquals(Arrays.asList("c"), rest(ascending));
        assertEquals(Arrays.asList("c"), rest(descending));
        // Removing the only entry after the current one leaves hasNext false.
        IterableLinkedMap<String, String> pair = map("a", "b");
        Iterator<Map.Entry<String, String>> atEnd = pair.iterator();
        atEnd.next();
        pair.remove("b");
        assertFalse(atEnd.hasNext());
    }

    // The safe iterator steps back when its current entry is removed and sees entries added meanwhile.
    @Test
    public void safeIteratorStepsBackFromARemovedEntry() {
        // The iterator stands on b when b and then a are removed, so it steps back past both. It
        // then yields c and the e added afterwards, unlike the plain iterators, which do not see
        // f.
        IterableLinkedMap<String, String> map = map("a", "b", "c");
        Iterator<?> safe = map.createSafeIterator();
        safe.next();
        assertEquals("b", ((Map.Entry<?, ?>) safe.next()).getKey());
        map.remove("b");
        map.remove("a");
        map.putIfAbsent("e", "E");
        assertEquals(Arrays.asList("c", "e"), rest(safe));
    }

    // validateFields refuses a request with a null field and passes one built by AppController.
    @Test
    public void onlyCompleteRequestsPassValidation() {
        RequestModel bare = new RequestModel();
        bare.setOperation("signout");
        bare.setSender("shop1");
        // A request with only operation and sender set still has null fields, so it fails. The
        // same two set on a request from AppController.buildRequestModel pass.
        assertFalse(bare.validateFields(bare));
        RequestModel built = AppController.buildRequestModel(app);
        built.setOperation("signout");
        built.setSender("shop1");
        assertTrue(built.validateFields(built));
    }
}
