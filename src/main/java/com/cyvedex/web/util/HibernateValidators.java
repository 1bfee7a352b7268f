/*
 * Validates objects through a single default Validator built once when the class loads, returning
 * any constraint violations found.
 */
package com.cyvedex.web.util;

import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

public class HibernateValidators {
    private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

    public static <T> Set<ConstraintViolation<T>> validate(T object, Class<?>... groups) {
        // With no groups given, only the Default group is checked; an empty set means the object
        // passed.
        return VALIDATOR.validate(object, groups);
    }
}
