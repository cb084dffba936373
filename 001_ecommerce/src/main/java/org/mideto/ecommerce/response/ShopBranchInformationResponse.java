/*
 * Carries one shop branch's contact details, location and weekly opening schedule. Lombok
 * generates a builder that sets every field and getters that read them, with no setters.
 */
package org.mideto.ecommerce.response;

import java.time.DayOfWeek;
import java.time.LocalTime;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class ShopBranchInformationResponse {
    private String name;
    private String area;
    private String address;
    private String mapLocation;
    private String countryImageUrl;
    private String phoneNumber;
    private String email;
    private boolean headquarters;
    private DayOfWeek weeklyWorkingDayFrom;
    private DayOfWeek weeklyWorkingDayTo;
    private LocalTime dailyWorkingTimeFrom;
    private LocalTime dailyWorkingTimeTo;
}
