-- The databases of DalmeVex, for Derby's ij, run from the working directory:
-- the embedded AddressBook3 (user app) and AddressBook (user nbuser), which
-- getTemp reads through Derby's network server started in the same folder.
CONNECT 'jdbc:derby:AddressBook3;create=true;user=app;password=app';

CREATE TABLE MYCONTACTS (ID INT, FIRSTNAME VARCHAR(100), LASTNAME VARCHAR(100),
    EMAIL VARCHAR(255), IMAGE VARCHAR(255));

CREATE TABLE RECEIVED2 (ID INT, FRO VARCHAR(255), EMAIL VARCHAR(255), SUBJECT VARCHAR(255),
    RECEIVEDON DATE, AUDIOFILENAME VARCHAR(255));
-- The welcome message; WelcomeNote fills it in and dates it on the first run.
INSERT INTO RECEIVED2 VALUES (1, '', '', '', DATE('1970-01-01'), '');

CREATE TABLE VISTA (NUMBER INT, NAME VARCHAR(100), DOWNLOAD DATE, STATUS VARCHAR(10),
    LSNAME VARCHAR(100), PRODUCT VARCHAR(100));
-- A fresh, unregistered install, as clearVista leaves it.
INSERT INTO VISTA VALUES (1, '', DATE('2009-02-09'), 'No', '', '');

CREATE TABLE PROFILE (NUMBER INT, NAME VARCHAR(100), MYEMAIL VARCHAR(255), DOWNLOAD DATE);

CREATE TABLE SERVERS2 (ID INT, POP3 VARCHAR(255), SMTP VARCHAR(255), POP3ACC VARCHAR(255),
    POP3PASS VARCHAR(255), SMTPUSER VARCHAR(255), SMTPPASSWORD VARCHAR(255),
    POP3PORT INT, SMTPPORT INT);

CREATE TABLE TEMP2 (NUMBER INT, SELECTED VARCHAR(255));
INSERT INTO TEMP2 VALUES (1, '');

CONNECT 'jdbc:derby:AddressBook;create=true;user=nbuser;password=nbuser';

CREATE TABLE TEMP (NUMBER INT, SELECTED VARCHAR(255));
INSERT INTO TEMP VALUES (1, '');

DISCONNECT ALL;
