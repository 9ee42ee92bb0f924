/*
 * Persistent note with a generated id, a title, content of up to 100000 characters, a JPA version
 * and a required owning user; Lombok generates accessors, equals, hashCode and toString, all three
 * leaving the user out.
 */
package com.solrotor.tortuga.domain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Version;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/** A note owned by a user. */
@Data
@Entity
public class Note {
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  private Long id;

  private String title;

  @Column(length = 100000)
  private String content;

  /**
   * JPA increments this on each update, and NotesServiceImpl.updateNote compares it with the
   * version the client sent.
   */
  @Version
  private Long version;

  @ManyToOne(optional = false)
  @ToString.Exclude
  @EqualsAndHashCode.Exclude
  private User user;
}
