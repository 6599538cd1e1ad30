/*
 * Lombok data holder, built through its builder, listing the survey identifiers to dismiss.
 */
package com.amazon.helix.remote.client.dto.push;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class DismissSurveyRequest {
    private List<String> surveyList;
}
