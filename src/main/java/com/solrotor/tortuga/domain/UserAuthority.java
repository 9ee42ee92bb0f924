/*
 * Persistent grant of one Authority to one required user, kept as its own row; the user is left
 * out of equals, hashCode and toString.
 */
package com.solrotor.tortuga.domain;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/** An authority granted to a user. */
@Data
@Entity
public class UserAuthority {
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  private Long id;

  @ManyToOne(optional = false)
  @ToString.Exclude
  @EqualsAndHashCode.Exclude
  private User user;

  /**
   * Stored as the enum name, for example ROLE_USER, rather than its ordinal.
   */
  @Enumerated(EnumType.STRING)
  private Authority authority;
}
