-- The seeded user: username user, password password (BCrypt-encoded).
insert into users (username, name, password)
values ('user', 'User', '$2a$10$Ft4neifSZknQJNJ3vR9UjOQHWuwNrT0mVNF0IDnNhf4sBbV.rDuDq');
insert into user_authority (user_id, authority)
select id, 'ROLE_USER' from users where username = 'user';
