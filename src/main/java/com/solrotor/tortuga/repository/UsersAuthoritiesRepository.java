package com.solrotor.tortuga.repository;

import com.solrotor.tortuga.domain.UserAuthority;

import org.springframework.data.jpa.repository.JpaRepository;

/** Repository for UserAuthority entities. */
public interface UsersAuthoritiesRepository extends JpaRepository<UserAuthority, Long> {}
