/*
 * Request and persistence model for a note: a validated title and an integer lockVersion on top of
 * the base domain fields.
 */
package com.cyvedex.example;

import com.cyvedex.domain.BaseDomain;
import com.cyvedex.validation.constraints.NotBlankAndLength;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Note extends BaseDomain {
    private static final long serialVersionUID = 1L;

    @NotBlankAndLength(min = 1, max = 50, message = "标题长度必须为1到50个字符")
    private String title;
    private Integer lockVersion;
}
