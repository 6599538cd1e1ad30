/*
 * Converts a TaskType column for greenDAO. The conversion methods are inherited from
 * EnumConverter, which looks up this class.
 */
package com.amazon.helix.domain.converters;

import com.amazon.helix.domain.TaskType;

import org.greenrobot.greendao.converter.PropertyConverter;

public class TaskTypeConverter extends EnumConverter<TaskType> implements PropertyConverter<TaskType, String> {

    @Override
    Class<TaskType> getTClass() {
        return TaskType.class;
    }

}
