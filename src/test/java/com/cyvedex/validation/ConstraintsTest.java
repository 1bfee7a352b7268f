/*
 * Runs each custom constraint annotation through HibernateValidators on one bean. One case sets
 * values every field should accept and expects no violations. The other sets values each field
 * should reject and expects every field to be reported. Violations are reduced to a sorted set of
 * property paths, so only the failing fields are compared, not the messages.
 */
package com.cyvedex.validation;

import static org.junit.Assert.assertEquals;

import com.cyvedex.validation.constraints.DateDay;
import com.cyvedex.validation.constraints.DateTime;
import com.cyvedex.validation.constraints.DateTime2;
import com.cyvedex.validation.constraints.DateTime3;
import com.cyvedex.validation.constraints.IdCardNumber;
import com.cyvedex.validation.constraints.IdCardType;
import com.cyvedex.validation.constraints.JsonString;
import com.cyvedex.validation.constraints.MobilePhoneNumber;
import com.cyvedex.validation.constraints.NotBlankAndLength;
import com.cyvedex.validation.constraints.NotBlankOrLength;
import com.cyvedex.validation.constraints.PositiveInteger;
import com.cyvedex.validation.constraints.UnsignedInteger;
import com.cyvedex.web.util.HibernateValidators;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.junit.Test;

public class ConstraintsTest {

    /**
     * One constraint per field, so a property path in the result names exactly which rule failed.
     */
    static class Bean {
        @IdCardNumber
        String cn;
        @IdCardNumber
        String cnBirthDate;
        @IdCardNumber(accept = {IdCardType.CN, IdCardType.HK})
        String hk;
        @IdCardNumber(accept = IdCardType.MAINLAND_TRAVEL)
        String travel;
        @MobilePhoneNumber
        String mobile;
        @DateDay(mustBeforeNow = true)
        String day;
        @DateTime
        String time;
        @DateTime2(nullable = false)
        String time2;
        @DateTime3
        String time3;
        @NotBlankAndLength(min = 1, max = 3)
        String required;
        @NotBlankOrLength(min = 2, max = 3)
        String optional;
        @PositiveInteger(defaultValue = 1)
        String positive;
        @UnsignedInteger
        String unsigned;
        @JsonString(blankEnabled = false)
        String json;
    }

    /**
     * The TreeSet sorts the paths and drops repeats, so a field with several violations counts
     * once.
     */
    private Set<String> invalidFields(Bean bean) {
        return HibernateValidators.validate(bean).stream()
                .map(v -> v.getPropertyPath().toString()).collect(Collectors.toCollection(TreeSet::new));
    }

    @Test
    public void goodValuesPass() {
        Bean bean = new Bean();
        bean.cn = "11010519491231002X";
        bean.cnBirthDate = "11010519491231002X";
        bean.hk = "A123456(3)";
        bean.travel = "H1234567801";
        bean.mobile = "13800138000";
        bean.day = "2000-01-01";
        bean.time = "2020-01-01 10:00:00";
        bean.time2 = "2020-01-01 10:00";
        bean.time3 = "2020-01-01 10:00:00";
        bean.required = "ab";
        // Empty strings pass for optional, positive and unsigned.
        bean.optional = "";
        bean.positive = "";
        bean.unsigned = "";
        bean.json = "{\"a\":1}";
        assertEquals(Collections.emptySet(), invalidFields(bean));
    }

    @Test
    public void badValuesFail() {
        Bean bean = new Bean();
        // Same as the accepted number except the last character.
        bean.cn = "110105194912310021";
        // The birth-date digits carry month 13.
        bean.cnBirthDate = "110105194913310021";
        // Only the bracketed check digit differs from the accepted value.
        bean.hk = "A123456(4)";
        bean.travel = " ";
        bean.mobile = "12800138000";
        // A future date breaks mustBeforeNow.
        bean.day = "2999-01-01";
        bean.time = "2020-01-01";
        // nullable = false rejects an empty string as well.
        bean.time2 = "";
        bean.time3 = "2020/01/01 10:00:00";
        bean.required = "";
        // Four characters are over the maximum of 3.
        bean.optional = "abcd";
        bean.positive = "0";
        bean.unsigned = "-1";
        // A JSON array is rejected while the object above passes.
        bean.json = "[1]";
        Set<String> invalid = new TreeSet<>(Arrays.asList("cn", "cnBirthDate", "hk", "travel", "mobile", "day", "time", "time2", "time3",
                "required", "optional", "positive", "unsigned", "json"));
        assertEquals(invalid, invalidFields(bean));
        // 超出int范围的数字不合法
        bean.positive = "12345678901";
        // The set must be unchanged, so positive is still reported after moving from "0" to this
        // value.
        assertEquals(invalid, invalidFields(bean));
    }
}
