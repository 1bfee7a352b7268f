/*
 * Unit checks of the argument guards. Each Checker method throws WegoException, or its subtype
 * ParameterInvalidException, with a set code and message. Shift throws RestStatusException, either
 * for a condition or for the constraint violations of an annotated object. Valid values must not
 * throw.
 */
package com.cyvedex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.cyvedex.exception.ParameterInvalidException;
import com.cyvedex.exception.RestStatusException;
import com.cyvedex.exception.WegoException;
import com.cyvedex.validation.constraints.MobilePhoneNumber;
import com.cyvedex.validation.constraints.NotBlankAndLength;

import org.junit.Test;

public class ParameterGuardTest {

    /**
     * Runs check and casts the RuntimeException it throws to the expected type. A wrong type fails
     * with ClassCastException, and a missing exception fails with AssertionError.
     */
    private <E extends RuntimeException> E thrown(Class<E> type, Runnable check) {
        try {
            check.run();
        } catch (RuntimeException e) {
            return type.cast(e);
        }
        throw new AssertionError("no exception");
    }

    @Test
    public void checkerFailuresCarryCodesAndMessages() {
        WegoException e = thrown(WegoException.class, () -> Checker.checkNull(null, "名称"));
        assertEquals(1001, e.getCode());
        assertEquals("名称不能为空", e.getMessage());

        e = thrown(WegoException.class, () -> Checker.checkLength("abcdef", "标题", 5));
        assertEquals(1002, e.getCode());
        assertEquals("标题的长度不能超过5字符", e.getMessage());

        // The result is assigned to a WegoException variable, so ParameterInvalidException must be
        // a subtype.
        e = thrown(ParameterInvalidException.class, () -> Checker.checkStringIsUnsignedInteger("-1", "数量"));
        assertEquals(1004, e.getCode());

        e = thrown(WegoException.class, () -> Checker.checkMobilePhoneNumber("12800138000"));
        assertEquals(1007, e.getCode());
        assertEquals("手机号码格式不正确", e.getMessage());

        // true is the failing condition here; the thrown exception carries the given code and the
        // last argument as data.
        e = thrown(WegoException.class, () -> Checker.checkCondition(true, "库存不足", 2001, "sku-1"));
        assertEquals(2001, e.getCode());
        assertEquals("sku-1", e.getData());

        // Exactly 5 characters passes, so the length limit is inclusive.
        Checker.checkLength("abcde", "标题", 5);
        Checker.checkMobilePhoneNumber("13800138000");
    }

    @Test
    public void shiftThrowsRestStatusException() {
        RestStatusException e = thrown(RestStatusException.class, () -> Shift.throwsIfInvalid(true, "参数错误"));
        assertEquals(40001, e.getCode());
        assertEquals("参数错误", e.getMessage());

        Form form = new Form();
        form.name = "";
        form.mobile = "123";
        // Both fields break their constraints, and the message holds one line per violation. Each
        // text is checked with contains, not in a set order.
        String message = thrown(RestStatusException.class, () -> Shift.throwsIfInvalid(form)).getMessage();
        assertEquals(2, message.split("\n").length);
        if (!message.contains("名称不能为空") || !message.contains("手机号码格式不正确")) {
            fail(message);
        }

        form.name = "a";
        form.mobile = "13800138000";
        Shift.throwsIfInvalid(form);
    }

    static class Form {
        @NotBlankAndLength(min = 1, max = 5, message = "名称不能为空")
        String name;

        @MobilePhoneNumber
        String mobile;
    }
}
