/*
 * Maps a row of ecommerce_shop_agency_members recording a member's place in an agency, which admin
 * or user added them, and when.
 */
package org.mideto.ecommerce.entity;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Entity
@Table(name = "ecommerce_shop_agency_members")
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@ToString
public class ShopAgencyMember {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;
    @Column(name = "agency_id")
    private long agencyId;
    /**
     * Stored as the constant's name, so renaming ADMIN or USER would stop existing rows from
     * loading.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "member_type")
    private ShopAgencyMemberType memberType;
    @Column(name = "member_id")
    private long memberId;
    /**
     * Both added-by fields are primitive longs, so an unset one reads as 0, never null.
     */
    @Column(name = "added_by_admin_id")
    private long addedByAdminId;
    @Column(name = "added_by_user_id")
    private long addedByUserId;
    @Column(name = "added_at")
    private LocalDateTime addedAt;
}
