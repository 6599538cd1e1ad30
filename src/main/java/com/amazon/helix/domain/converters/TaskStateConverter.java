/*
 * Converts a TaskState column for greenDAO. The conversion methods are inherited from
 * EnumConverter, which looks up this class.
 */
package com.amazon.helix.domain.converters;

import com.amazon.helix.domain.TaskState;

import org.greenrobot.greendao.converter.PropertyConverter;

public class TaskStateConverter extends EnumConverter<TaskState> implements PropertyConverter<TaskState, String> {

    @Override
    Class<TaskState> getTClass() {
        return TaskState.class;
    }

}
