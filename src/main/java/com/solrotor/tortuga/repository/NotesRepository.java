package com.solrotor.tortuga.repository;

import com.solrotor.tortuga.domain.Note;

import java.util.stream.Stream;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

/** Repository for Note entities. */
public interface NotesRepository extends JpaRepository<Note, Long> {
  /**
   * Find all the notes of an user that matches a given filter.
   *
   * @param filter filter on the title or content of the note
   * @param username username of the owner of the notes
   * @return stream of matched notes ordered by the title
   */
  @Query(
      "select n"
          + " from Note n"
          + " where"
          + "   ("
          + " lower(n.title) like lower(concat('%', :filter,'%')) "
          + "    or lower(n.content) like lower(concat('%', :filter, '%')) "
          + "  )"
          + " and n.user.username = :username"
          + " order by n.title ")
  Stream<Note> findNotes(@Param("filter") String filter, @Param("username") String username);
}
